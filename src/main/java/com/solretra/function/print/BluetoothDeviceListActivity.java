/*
 * Builds its list in code without a layout file. Each paired device is shown as its name over its
 * address, and a tap returns that device's address.
 */
package com.solretra.function.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices; the one picked goes back as EXTRA_DEVICE_ADDRESS with
 * RESULT_OK.
 */
public class BluetoothDeviceListActivity extends Activity {

	public static final String EXTRA_DEVICE_ADDRESS = "device_address";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择打印机");
		// Set first, so leaving with back reports a cancel with no address.
		setResult(RESULT_CANCELED);

		// The bonded set has no index, so it is copied into a list whose order matches the names.
		// That lets a tapped position map straight to its device.
		final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>(
				BluetoothAdapter.getDefaultAdapter().getBondedDevices());
		List<String> names = new ArrayList<String>();
		for (BluetoothDevice device : devices) {
			names.add(device.getName() + "\n" + device.getAddress());
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra(EXTRA_DEVICE_ADDRESS, devices.get(position).getAddress());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		setContentView(list);
	}
}
