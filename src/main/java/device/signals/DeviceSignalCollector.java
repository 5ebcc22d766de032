package device.signals;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Gathers every sub-collector's values and errors, then adds its own environment flags into the
 * signals list.
 */
public class DeviceSignalCollector extends SignalCollectorBase {

    public final ArrayList<String> signals;

    public DeviceSignalCollector() {
        signals = new ArrayList<>();
    }


    /**
     * Asks "which su" for an su binary on the search path; any output line counts as rooted. Any
     * failure, including a missing "which" executable, yields false.
     */
    public static boolean isRooted() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            // Only the first line is read: one path printed by "which" is enough.
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            // Destroys the child process on every exit path so a probe never outlives this call.
            if (process != null)
                process.destroy();
        }
    }

    public Map<String, Object> collectDeviceInfo(Context context, String sessiontoken, String UserRID) {
        // Each collector gathers its data in its constructor, so building this array runs all
        // collection.
        SignalCollectorBase[] collectors = {
                new RenreLixViewModel(context, sessiontoken, UserRID),
                new ConversationRepository(context),
                new ApplicationCollector(context),
                new BluetoothCollector(context),
                new CitySelectorNoResultsKt(),
                new SettingsCollector(context),
                new SystemInfoCollector(context)};

        // Collectors run in array order, and putAll lets a later collector overwrite an earlier
        // one's entry under the same key. A key may also end up in both values and errors.
        for (SignalCollectorBase collector : collectors) {
            values.putAll(collector.values);
            errors.putAll(collector.errors);
        }


        String buildTags = android.os.Build.TAGS;
        // Test-keys builds are flagged at once, so the file and "which" checks only run on
        // release-signed builds.
        if (buildTags != null && buildTags.contains("test-keys")) {
            signals.add("SW01");
        } else {
            String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
            // Stops at the first path that exists; one hit is enough to set SW01.
            boolean suBinaryFound = false;
            for (String path : paths) {
                if (new File(path).exists()) {
                    suBinaryFound = true;
                    break;
                }
            }
            // The "which su" probe only runs when no known su path exists
            if (suBinaryFound || isRooted()) {
                signals.add("SW01");
            }
        }


        // Any single match flags SW03. BRAND and DEVICE must both start with "generic" for that
        // pair to count.
        if ((android.os.Build.FINGERPRINT.startsWith("generic")
                || android.os.Build.FINGERPRINT.startsWith("unknown")
                || android.os.Build.MODEL.contains("google_sdk")
                || android.os.Build.MODEL.contains("Emulator")
                || android.os.Build.MODEL.contains("Android SDK built for x86")
                || android.os.Build.MANUFACTURER.contains("Genymotion")
                || (android.os.Build.BRAND.startsWith("generic") && android.os.Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(android.os.Build.PRODUCT))) {
            signals.add("SW03");
        }


        if (android.os.Debug.isDebuggerConnected())
            signals.add("SW04");


        // Sections with nothing collected are left out of the result, so readers must treat a
        // missing key as empty.
        HashMap<String, Object> deviceIntel = new HashMap<>();

        // Always present, even when every other section is empty.
        deviceIntel.put("DV", "1.4");
        if (!values.isEmpty())
            deviceIntel.put("DD", values);

        if (!errors.isEmpty())
            deviceIntel.put("DPNA", errors);

        if (!signals.isEmpty())
            deviceIntel.put("SW", signals);

        return deviceIntel;
    }
}
