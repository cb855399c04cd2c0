/*
 * Prints one image on a Bluetooth ESC/POS printer from a screen of its own. The caller saves the
 * bitmap to a file and passes only its path. The path waits in mQueuedRequests while Bluetooth is
 * switched on and a device is picked and connected. Those steps return through onActivityResult
 * and through mHandler's connected message, and both empty the queue back into printImage. Once
 * connected, the image is scaled, turned into ESC/POS bytes and written on a background thread.
 * The activity then finishes with RESULT_OK, or with RESULT_CANCELED if the user cancels.
 */
package com.solretra.function.print;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solretra.activity.ActivityBase;
import com.solretra.app.R;
import com.solretra.util.BitmapUtils;
import com.solretra.util.Cancelable;
import com.solretra.util.L;
import com.solretra.util.Utils;
import com.solretra.widget.MyProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

public class BluetoothPrintHelper extends ActivityBase {
	// Debugging
	private static final String TAG = "BluetoothPrintHelper";
	/**
	 * Turns on the debug logging in mHandler and onActivityResult.
	 */
	private static final boolean D = true;

	// Intent request codes
	private static final int REQUEST_CONNECT_DEVICE = 1001;
	private static final int REQUEST_ENABLE_BT = 1002;

	private static final String EXTRA_BITMAP_PATH = "bitmapPath";

	/**
	 * Widest image, in pixels, that is sent. Wider images are scaled to this width, with
	 * Integer.MAX_VALUE passed as the height limit.
	 */
	public static final int MAX_WIDTH = 300;

	// Name of the connected device
	private String mConnectedDeviceName = null;

	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the services
	private BluetoothService mService = null;

	/**
	 * Paths waiting until Bluetooth is on and a device is connected. printImage adds a path before
	 * it checks, so the path survives the enable and device-pick round trips.
	 */
	private Queue<String> mQueuedRequests = new ArrayDeque<String>();
	/**
	 * Shown after a device is picked. It is dismissed on the connected state, and cancelling it
	 * finishes the activity.
	 */
	private Dialog mConnectingProgress;

	// The Handler that gets information back from the BluetoothService
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The message codes come from BluetoothService and are matched here only by number.
			switch (msg.what) {
			case 1: // state change
				if (D)
					L.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
				// Only the connected state triggers any work. Other states are ignored.
				switch (msg.arg1) {
				case BluetoothService.STATE_CONNECTED: // connected: print what was waiting for the connection
					if (mConnectingProgress != null) {
						mConnectingProgress.dismiss();
						mConnectingProgress = null;
					}
					// Retries each waiting path. printImage now finds the service connected and
					// starts sending.
					handleQueuedPrinting();
					break;
				case BluetoothService.STATE_CONNECTING: // connecting
					break;
				}
				break;
			case 4: // device name
				mConnectedDeviceName = msg.getData().getString("KEY_DEVICE_NAME");
				break;
			case 5: // toast
				Toast.makeText(getActivity(),
						msg.getData().getString("KEY_TOAST"), Toast.LENGTH_SHORT)
						.show();
				break;
			}
		}
	};

	/**
	 * Only the file path goes into the intent, not the bitmap itself.
	 */
	public static final void start(Activity activity, Bitmap bitmap) {
		Intent intent = new Intent(activity, BluetoothPrintHelper.class);
		String path = BitmapUtils.bitmapToFile(bitmap,
				"BluetoothPrintHelperBitmap.png").getAbsolutePath();
		intent.putExtra(EXTRA_BITMAP_PATH, path);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The result stays cancelled unless a print finishes, so backing out or failing reports
		// RESULT_CANCELED.
		setResult(RESULT_CANCELED);

		// With no Bluetooth adapter, the activity closes at once.
		try {
			setup();
		} catch (BluetoothNotSupportedException e) {
			finish();
			return;
		}

		String path;
		// After recreation, the path saved by onSaveInstanceState is used instead of the intent
		// extra.
		if (savedInstanceState != null) {
			path = savedInstanceState.getString(EXTRA_BITMAP_PATH);
		} else {
			path = getIntent().getStringExtra(EXTRA_BITMAP_PATH);
		}

		if (path != null) {
			printImage(path);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the service when the screen goes away, so the connection does not outlive the
		// activity.
		if (mService != null) {
			mService.stop();
			mService = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the head is saved. onCreate queues a single path, so that is normally the whole
		// queue.
		if (!mQueuedRequests.isEmpty()) {
			outState.putString(EXTRA_BITMAP_PATH, mQueuedRequests.element());
		}
	}

	public static class BluetoothNotSupportedException extends Exception {

	}

	private void handleQueuedPrinting() {
		// Copies the queue and clears it first. printImage adds each path back, so looping over
		// the live queue would keep meeting entries it had just added.
		Queue<String> clone = new ArrayDeque<>(mQueuedRequests);
		mQueuedRequests.clear();
		while (!clone.isEmpty()) {
			printImage(clone.poll());
		}
	}

	private void printImage(final String bitmapPath) {
		// Queued before the check, so the path is still waiting if checkConnected starts an enable
		// or device-pick request.
		mQueuedRequests.add(bitmapPath);
		if (!checkConnected()) {
			return;
		}

		// Connected, so this path no longer waits.
		mQueuedRequests.remove(bitmapPath);
		final MyProgressDialog progressDialog = MyProgressDialog.show(this, null,
				"正在打印");
		// Cannot be dismissed while the bytes are being sent.
		progressDialog.setCancelable(false);
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);
				if (bitmap.getWidth() > MAX_WIDTH) {
					bitmap = BitmapUtils.scaleBitmap(bitmap, MAX_WIDTH,
							Integer.MAX_VALUE);
				}

				ByteArrayOutputStream os = new ByteArrayOutputStream();
				try {
					// One line feed before the image and one after it keeps the image apart from
					// what is around it on the paper.
					mService.write(EscPosCommands.linefeed(1));
					EscPosCommands.printImage(os, bitmap);
					mService.write(os.toByteArray());
					mService.write(EscPosCommands.linefeed(1));
				} catch (IOException e) {
					// shouldn't happened.
					L.e(TAG, "Shouldn't happend: " + e);
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// Marks success. The dialog then shows a finished icon and closes the activity
				// when dismissed.
				setResult(RESULT_OK);
				progressDialog.stopProgress()
				.setFinishedIcon(R.drawable.ok_25).finishActivityWhenDismiss(true)
				.setMyMessage("打印完成");
			}
		}.execute();
	}

	private boolean checkConnected() {
		// Checks in order: the adapter is enabled, then the service is connected. Each failing
		// check starts a request whose answer comes back to onActivityResult, and returns false so
		// printImage leaves the path queued.
		if (!mBluetoothAdapter.isEnabled()) {
			requestEnableBluetooth();
			return false;
		} else if (mService.getState() != BluetoothService.STATE_CONNECTED) {
			selectDevices();
			return false;
		}
		return true;
	}

	private void setup() throws BluetoothNotSupportedException {
		// Get local Bluetooth adapter
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// If the adapter is null, then Bluetooth is not supported
		if (mBluetoothAdapter == null) {
			throw new BluetoothNotSupportedException();
		}

		// Initialize the BluetoothService to perform bluetooth connections
		mService = new BluetoothService(getActivity(), mHandler);
	}

	private void selectDevices() {
		// Launch the DeviceListActivity to see devices and do scan
		Intent serverIntent = new Intent(getActivity(),
				BluetoothDeviceListActivity.class);
		// getActivity returns this activity, so the result comes back to onActivityResult here.
		getActivity().startActivityForResult(serverIntent,
				REQUEST_CONNECT_DEVICE);
	}

	private void requestEnableBluetooth() {
		Intent enableIntent = new Intent(
				BluetoothAdapter.ACTION_REQUEST_ENABLE);
		getActivity().startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (D)
			L.d(TAG, "onActivityResult " + resultCode);
		switch (requestCode) {
		// A picked device starts a connection and a cancelable progress dialog. Printing resumes
		// from mHandler once the connected state arrives.
		case REQUEST_CONNECT_DEVICE:
			// When DeviceListActivity returns with a device to connect
			if (resultCode == Activity.RESULT_OK) {
				// Get the device MAC address
				String address = data.getExtras()
						.getString(
								BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
				// Get the BluetoothDevice object
				BluetoothDevice device = mBluetoothAdapter
						.getRemoteDevice(address);
				// Attempt to connect to the device
				mService.connect(device);
				
				mConnectingProgress = Utils.showCancelableProcess(new Cancelable() {

					@Override
					public void cancel() {
						cancelPrint();
					}
				}).setMyMessage("正在连接打印机");
			} else {
				// User did not pick a device
				cancelPrint();
			}
			break;
		// With Bluetooth on, draining the queue runs checkConnected again, which now opens the
		// device list if no device is connected.
		case REQUEST_ENABLE_BT:
			// When the request to enable Bluetooth returns
			if (resultCode == Activity.RESULT_OK) {
				// Bluetooth is now enabled, so retry the queued printing
				handleQueuedPrinting();
			} else {
				// User did not enable Bluetooth or an error occured
				Toast.makeText(getActivity(), "蓝牙未开启，打印取消",
						Toast.LENGTH_SHORT).show();
				cancelPrint();
			}
		}
	}

	/**
	 * Closes the screen. The result is still RESULT_CANCELED unless a print has already completed.
	 */
	private void cancelPrint() {
		finish();
	}

	/**
	 * Returns this activity wherever a Context or Activity is needed.
	 */
	private Activity getActivity() {
		return this;
	}
}
