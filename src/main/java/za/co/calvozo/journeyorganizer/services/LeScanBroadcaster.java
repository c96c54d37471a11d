/*
 * Turns each legacy BLE scan result into a broadcast intent carrying the device, its RSSI and the
 * raw scan record. The intent is sent through the owning service, so receivers of the discovery
 * action get every result, and each one is also logged with its address and RSSI.
 */
package za.co.calvozo.journeyorganizer.services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

class LeScanBroadcaster implements BluetoothAdapter.LeScanCallback {
	final BluetoothLeService service;

	LeScanBroadcaster(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void onLeScan(BluetoothDevice device, final int newRssiValue,
			byte[] scanRecord) {
		Intent deviceDiscoveryIntent = new Intent(
				"com.bluegiga.BLEDemo.ACTION_DEVICE_DISCOVERED");
		deviceDiscoveryIntent.putExtra("discoveredDevice", device);
		deviceDiscoveryIntent
				.putExtra("rssi", newRssiValue);
		deviceDiscoveryIntent.putExtra("scanRecord", scanRecord);

		service.sendBroadcast(deviceDiscoveryIntent);
		Log.i("BLE service", "onLeScan - device: " + device.getAddress()
				+ " - rssi: " + newRssiValue);
	}
}
