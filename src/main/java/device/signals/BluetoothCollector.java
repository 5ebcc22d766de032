package device.signals;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * Collects Bluetooth information.
 */
public final class BluetoothCollector extends SignalCollectorBase {
    /**
     * Default constructor.
     *
     * @param context a Context used for the permission checks
     */
    public BluetoothCollector(Context context) {
        collectBluetooth(context);
    }

    /**
     * Collect Bluetooth data.
     *
     * @param context a Context used for the permission checks
     */
    public final void collectBluetooth(Context context) {
        // Both Bluetooth permissions must be granted; otherwise all three keys are marked RE04.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                // A null or empty address goes to errors as RE04 through put.
                put("A039", mBluetoothAdapter.getAddress()); //bluetooth_address

                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                ArrayList<String> bluetoothUuids = new ArrayList<>();
                if (pairedDevices != null) {
                    // Loop through paired devices
                    for (BluetoothDevice device : pairedDevices) {
                        // Keep the first UUID of each paired device
                        if (device.getUuids() != null && device.getUuids().length > 0)
                            bluetoothUuids.add(device.getUuids()[0].getUuid().toString());
                    }
                }
                put("A040", bluetoothUuids); //bluetooth_paired_devices
                // Stored as "true" or "false", which is never empty, so A041 is never an error
                // here.
                put("A041", String.valueOf(mBluetoothAdapter.isEnabled())); //bluetooth_enabled
            } else {
                // No default adapter: all three keys are marked unavailable.
                errors.put("A039", "RE04");
                errors.put("A040", "RE04");
                errors.put("A041", "RE04");
            }
        } else {
            errors.put("A039", "RE04");
            errors.put("A040", "RE04");
            errors.put("A041", "RE04");
        }
    }
}
