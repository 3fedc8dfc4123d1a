package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

/**
 * Device information helper class
 */
public abstract class DeviceInfo {

    /**
     * Returns the stored AppSetId if it is set, else the stored DeviceID, else "NA".
     * @param context Caller's context.
     *
     * @return String DeviceID or AppSetId
     */
    public static String getStoredDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MCMobileSSO", Context.MODE_PRIVATE);
        String appSetId = prefs.getString("MCMobileSSOAppSetId", "");
        String storedDeviceId = prefs.getString("MCMobileSSODeviceID", "");
        // An empty stored string counts as unset, so an empty AppSetId falls back to the DeviceID.
        // If both are empty, the result is "NA".
        return appSetId.isEmpty() ? (storedDeviceId.isEmpty() ? "NA" : storedDeviceId) : appSetId;
    }

    /**
     * Attempts to get friendly device name, falling back to hardware name.
     */
    public static String getDeviceName(Context context) {

        // first, try to get bluetooth name (friendly device name)
        String deviceName = getBluetoothName(context);

        // A name of only whitespace counts as missing too.
        if(StringUtils.isBlank(deviceName)) {
            // if bluetooth name is unavailable, use a combination of manufacturer and model
            deviceName = Build.MANUFACTURER + "-" + Build.MODEL;
        }

        return deviceName;
    }

    // gets bluetooth name up to API 31, null otherwise
    public static String getBluetoothName(Context context) {

        String bluetoothName = null;
        // Any failure reading the setting is swallowed, leaving null.
        try{
            // Read only up to API 31 (VERSION_CODES.S). Newer versions always get null.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                bluetoothName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
            }
        } catch (Exception e){
            // if cannot access bluetooth name, return null
        }
        return bluetoothName;
    }
}
