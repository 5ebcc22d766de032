package app.visibility;

import android.content.Context;

import app.support.DeviceInfoProvider;
import device.DeviceUtilsImpl;

/**
 * The device's id and the app's name and version, for the screens and requests that report them.
 */
public class AppInfoProvider implements DeviceInfoProvider {

    private final Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    /** Reads the running application's device id and name. */
    public static AppInfoProvider getInstance() {
        return new AppInfoProvider(component.AppComponent.get().provideApplication());
    }

    @Override
    public String getDeviceId() {
        return new DeviceUtilsImpl(context).getDeviceId();
    }

    /** The version name that requests report as the client's version. */
    public String getExternalAppVersionName() {
        return component.AppComponent.get().getVersionName();
    }

    @Override
    public String getAppVersionName() {
        return getExternalAppVersionName();
    }

    @Override
    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
