package device.signals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects system information from the Android device.
 */
public final class SystemInfoCollector extends SignalCollectorBase {
    /**
     * Default constructor. Collects system information.
     */
    public SystemInfoCollector(Context context) {
        // Runs in this order. An exception in any step propagates out of the constructor and skips
        // the steps after it.
        collectPackages(context);
        collectExternalStorage();
        collectLocales(context);
        collectDisplayMetrics(context);
        collectRootStorage();
    }

    /**
     * Attempts to collect information about the external storage.
     */
    public final void collectExternalStorage() {
        // Stored as the state string returned by Environment.
        put("A129", Environment.getExternalStorageState());
    }

    /**
     * Attempts to collect information about the device metrics.
     *
     * @param context a Context
     */
    public final void collectDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Converted to strings here; put would do the same for these numeric types.
        put("A131", String.valueOf(dm.density));
        put("A132", String.valueOf(dm.densityDpi));
        put("A133", String.valueOf(dm.scaledDensity));
        put("A134", String.valueOf(dm.xdpi));
        put("A135", String.valueOf(dm.ydpi));
    }

    /**
     * Attempts to collect the total size in bytes of the root directory's file system.
     */
    public final void collectRootStorage() {
        // Measures the system root directory's file system, not external storage.
        StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
        // getTotalBytes returns total capacity, not free space, despite the variable name.
        long bytesAvailable = stat.getTotalBytes();
        put("A136", String.valueOf(bytesAvailable));
    }

    /**
     * Attempts to collect a count of the number of configured locales.
     *
     * @param context a Context
     */
    public final void collectLocales(Context context) {
        // A count of 0 is stored as "0", not as an error, because only empty strings, lists and
        // maps count as empty.
        put("A130", context.getResources().getConfiguration().getLocales().size());
    }

    /**
     * Attempts to collect information about the package names of installed packages.
     *
     * @param context a Context
     */
    public final void collectPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        put("A124", String.valueOf(pm.isSafeMode()));
        // The list is limited to apps visible to this package.
        List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // Filled in the loop but never passed to put, so it is not part of the output.
        ArrayList<HashMap<String, String>> dataApps = new ArrayList<>();
        ArrayList<String> packageNames = new ArrayList<>();

        HashMap<String, String> map;
        for (ApplicationInfo applicationInfo : apps) {
            map = new HashMap<>();
            map.put("name", applicationInfo.name);
            map.put("packageName", applicationInfo.packageName);
            dataApps.add(map);
            // One entry per app in the order returned; an empty list becomes RE04.
            packageNames.add(applicationInfo.packageName);
        }

        put("A125", packageNames);
        String installerPackage = pm.getInstallerPackageName(context.getPackageName());
        // Null when the installer is unknown, such as for a sideloaded install; recorded as RE02.
        if (installerPackage != null)
            put("A126", installerPackage);
        else
            errors.put("A126", "RE02");
        // Counts are stored as strings by put. Example: 120 features become "120".
        put("A127", pm.getSystemAvailableFeatures().length);
        put("A128", pm.getSystemSharedLibraryNames().length);
    }
}
