/*
 * connect drops any earlier connection, reports connecting and opens the socket on a new thread.
 * On success the thread stores the socket and stream, sends the device name and reports connected.
 * On failure it toasts and resets. write sends bytes only while connected, and stop closes
 * everything. Shared state is guarded by this object's monitor, and a connect thread checks it is
 * still current before keeping its socket.
 */
package com.solretra.function.print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * One serial (SPP) connection to a Bluetooth printer. Reports to the handler: what 1 = state
 * change (arg1: 0 none, 2 connecting, 3 connected), 4 = device name ("KEY_DEVICE_NAME"),
 * 5 = toast text ("KEY_TOAST").
 */
public class BluetoothService {
	/**
	 * The standard Serial Port Profile UUID, which SPP devices advertise.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	public static final int STATE_NONE = 0;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	private final Handler mHandler;
	/**
	 * Only changed through setState, which also informs the handler with arg1 set to the new
	 * state.
	 */
	private int mState = STATE_NONE;
	private BluetoothSocket mSocket;
	private OutputStream mOut;
	private Thread mConnectThread;

	public BluetoothService(Context context, Handler handler) {
		mHandler = handler;
	}

	public synchronized int getState() {
		return mState;
	}

	private synchronized void setState(int state) {
		mState = state;
		mHandler.obtainMessage(1, state, -1).sendToTarget();
	}

	public synchronized void connect(final BluetoothDevice device) {
		// stop clears mConnectThread first, so an attempt already running becomes stale and throws
		// away its result.
		stop();
		setState(STATE_CONNECTING);
		mConnectThread = new Thread() {
			@Override
			public void run() {
				BluetoothSocket socket = null;
				try {
					socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
					// The blocking connect runs outside the lock, so getState, write and stop are
					// not held up while it waits.
					socket.connect();
					synchronized (BluetoothService.this) {
						// A stop or a newer connect during the wait replaced mConnectThread. This
						// socket is then closed, not kept.
						if (mConnectThread != this) {
							socket.close();
							return;
						}
						mSocket = socket;
						mOut = socket.getOutputStream();
						// The name goes out before the state change, so the handler already has it
						// when it sees state 3.
						send(4, "KEY_DEVICE_NAME", device.getName());
						setState(STATE_CONNECTED);
					}
				} catch (IOException e) {
					if (socket != null) {
						try {
							socket.close();
						} catch (IOException ignored) {
							// already closed
						}
					}
					synchronized (BluetoothService.this) {
						// A stale attempt fails silently, with no toast and no reset that could
						// disturb the newer connection.
						if (mConnectThread != this) {
							return;
						}
						send(5, "KEY_TOAST", "无法连接打印机");
						BluetoothService.this.stop();
					}
				}
			}
		};
		mConnectThread.start();
	}

	public synchronized void write(byte[] data) throws IOException {
		// Data is silently dropped unless connected. mOut is set together with the connected state
		// and cleared by stop, so it is non-null here. Stream errors reach the caller.
		if (mState != STATE_CONNECTED) {
			return;
		}
		mOut.write(data);
	}

	public synchronized void stop() {
		mConnectThread = null;
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				// already closed
			}
			mSocket = null;
			mOut = null;
		}
		// The handler is only told when the state actually changes, so repeated stops send no
		// duplicate messages.
		if (mState != STATE_NONE) {
			setState(STATE_NONE);
		}
	}

	private void send(int what, String key, String value) {
		// Extra payloads travel in a Bundle under the given key.
		Message msg = mHandler.obtainMessage(what);
		Bundle bundle = new Bundle();
		bundle.putString(key, value);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}
}
