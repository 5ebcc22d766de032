package device.signals;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Collector for the Android Settings Provider entries:
 * https://developer.android.com/reference/android/provider/Settings.Secure
 * https://developer.android.com/reference/android/provider/Settings.Global
 * https://developer.android.com/reference/android/provider/Settings.System.
 * <p>
 * These are also available via the 'settings' command. For example,at a shell:
 * adb shell settings get global airplane_mode_on
 */
public final class SettingsCollector extends SignalCollectorBase {
    /**
     * Default constructor.
     *
     * @param context a Context
     */
    public SettingsCollector(Context context) {
        // The order matters only where keys repeat; each section here writes distinct keys.
        ContentResolver cr = context.getContentResolver();
        collectSecureSettings(context, cr);
        collectGlobalSettings(context, cr);
        collectSystemSettings(cr);
    }


    /**
     * Attempts collection of Android Global-category settings.
     *
     * @param context a Context
     * @param cr      a ContentResolver
     */
    public final void collectGlobalSettings(Context context, ContentResolver cr) {
        readGlobalSetting("A070", Settings.Global.DATA_ROAMING, 1, cr);
        readGlobalSetting("A072", Settings.Global.DEVICE_PROVISIONED, 1, cr);
        readGlobalSetting("A084", Settings.Global.ADB_ENABLED, 1, cr);
        readGlobalSetting("A085", Settings.Global.AIRPLANE_MODE_RADIOS, 4, cr);
        readGlobalSetting("A086", Settings.Global.ALWAYS_FINISH_ACTIVITIES, 1, cr);
        readGlobalSetting("A087", Settings.Global.ANIMATOR_DURATION_SCALE, 2, cr);
        readGlobalSetting("A088", Settings.Global.AUTO_TIME, 1, cr);
        readGlobalSetting("A089", Settings.Global.AUTO_TIME_ZONE, 1, cr);
        readGlobalSetting("A090", Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1, cr);
        readGlobalSetting("A091", Settings.Global.HTTP_PROXY, 4, cr);
        readGlobalSetting("A092", Settings.Global.NETWORK_PREFERENCE, 4, cr);
        readGlobalSetting("A093", Settings.Global.STAY_ON_WHILE_PLUGGED_IN, 1, cr);
        readGlobalSetting("A094", Settings.Global.TRANSITION_ANIMATION_SCALE, 2, cr);
        readGlobalSetting("A095", Settings.Global.USB_MASS_STORAGE_ENABLED, 1, cr);
        readGlobalSetting("A096", Settings.Global.USE_GOOGLE_MAIL, 1, cr);
        readGlobalSetting("A097", Settings.Global.WAIT_FOR_DEBUGGER, 1, cr);
        // Read only before Android 8; from then on A098 is marked RE02 without a read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            readGlobalSetting("A098", Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON, 1, cr);
        else
            errors.put("A098", "RE02");

        //A076 canInstallApks (Android 8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED)
            put("A076", context.getPackageManager().canRequestPackageInstalls());
        else
            errors.put("A076", "RE02");
    }

    /**
     * Settings values are stored in a key/value pair.
     * We can not know their category without explicit attention to the data structures.
     * While Strings are generic and work for many things, the ideal is to provide more proper
     * type deduction, but that requires explicit attention to the documentation as well,
     * and even then, some settings provide informative Strings but nothing of value.
     * <p>
     * We will therefore revert to using data-type ints:
     * 1: integer
     * 2: float
     * 3: long
     * 4: string
     * <p>
     * A SecurityException is stored as "RE03".
     *
     * @param key       the signal key
     * @param namespace the setting name
     * @param dataType  the data-type int
     * @param cr        a ContentResolver
     */
    public final void readGlobalSetting(String key, String namespace, int dataType, ContentResolver cr) {
        // Any dataType other than 1 to 3 falls to the string read, so 4 is not checked strictly.
        Object setting;
        try {
            switch (dataType) {
                case 1:
                    // Integer results are boxed and turned into strings by put.
                    setting = Settings.Global.getInt(cr, namespace);
                    break;
                case 2:
                    setting = Settings.Global.getFloat(cr, namespace);
                    break;
                case 3:
                    setting = Settings.Global.getLong(cr, namespace);
                    break;
                default:
                    // The string getter does not throw for a missing setting. A null or empty
                    // result goes to errors as RE04 through put.
                    setting = Settings.Global.getString(cr, namespace);
                    break;
            }
            put(key, setting);
        } catch (SecurityException e) {
            e.printStackTrace();
            errors.put(key, "RE03");
        } catch (Settings.SettingNotFoundException e) {
            // A missing numeric setting becomes an RE04 error through put(key, null).
            e.printStackTrace();
            put(key, null);
        }
    }

    public final void collectSecureSettings(Context context, ContentResolver cr) {
        // Setting names given as literals are read by name, the same way as the framework
        // constants.
        readSecureSetting("A065", "accessibility_display_inversion_enabled", 1, cr);
        readSecureSetting("A066", Settings.Secure.ACCESSIBILITY_ENABLED, 1, cr);
        // Read only through Android 7.1; later versions mark A067 as RE02 without a read.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            readSecureSetting("A067", "speak_password", 1, cr);
        } else {
            errors.put("A067", "RE02");
        }
        readSecureSetting("A068", Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS, 4, cr);
        readSecureSetting("A069", Settings.Secure.ANDROID_ID, 4, cr);
        readSecureSetting("A071", Settings.Secure.DEFAULT_INPUT_METHOD, 4, cr);
        readSecureSetting("A073", Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, 4, cr);
        readSecureSetting("A074", Settings.Secure.ENABLED_INPUT_METHODS, 4, cr);
        readSecureSetting("A075", Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY, 1, cr);
        readSecureSetting("A081", Settings.Secure.TTS_DEFAULT_RATE, 1, cr);
        readSecureSetting("A080", Settings.Secure.TTS_DEFAULT_PITCH, 1, cr);
        readSecureSetting("A082", Settings.Secure.TTS_DEFAULT_SYNTH, 4, cr);
        readSecureSetting("A083", Settings.Secure.TTS_ENABLED_PLUGINS, 4, cr);
        // A079 is always marked RE02 and is never read.
        errors.put("A079", "RE02");
        readSecureSetting("A077", Settings.Secure.LOCATION_MODE, 1, cr);
        readSecureSetting("A078", "skip_first_use_hints", 1, cr);
    }


    /**
     * Settings values are stored in a key/value pair.
     * We can not know their category without explicit attention to the data structures.
     * While Strings are generic and work for many things, the ideal is to provide more proper
     * type deduction, but that requires explicit attention to the documentation as well,
     * and even then, some settings provide informative Strings but nothing of value.
     * <p>
     * We will therefore revert to using data-type ints:
     * 1: integer
     * 2: float
     * 3: long
     * 4: string
     *
     * @param key       the signal key
     * @param namespace the setting name
     * @param dataType  the data-type int
     * @param cr        a ContentResolver
     */
    public final void readSecureSetting(String key, String namespace, int dataType, ContentResolver cr) {
        // Same type codes as readGlobalSetting. A SecurityException is stored in errors as RE03.
        Object setting;
        try {
            switch (dataType) {
                case 1:
                    setting = Settings.Secure.getInt(cr, namespace);
                    break;
                case 2:
                    setting = Settings.Secure.getFloat(cr, namespace);
                    break;
                case 3:
                    setting = Settings.Secure.getLong(cr, namespace);
                    break;
                default:
                    setting = Settings.Secure.getString(cr, namespace);
                    break;
            }
            put(key, setting);
        } catch (SecurityException e) {
            e.printStackTrace();
            errors.put(key, "RE03");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting becomes an RE04 error.
            put(key, null);
        }
    }

    /**
     * Same type codes and error handling as readSecureSetting, using the System table.
     */
    public final void readSystemSetting(String key, String namespace, int dataType, ContentResolver cr) {
        Object setting;
        try {
            switch (dataType) {
                case 1:
                    setting = Settings.System.getInt(cr, namespace);
                    break;
                case 2:
                    setting = Settings.System.getFloat(cr, namespace);
                    break;
                case 3:
                    setting = Settings.System.getLong(cr, namespace);
                    break;
                default:
                    setting = Settings.System.getString(cr, namespace);
                    break;
            }
            put(key, setting);
        } catch (SecurityException e) {
            e.printStackTrace();
            errors.put(key, "RE03");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            put(key, null);
        }
    }

    public final void collectSystemSettings(ContentResolver cr) {
        readSystemSetting("A099", Settings.System.ACCELEROMETER_ROTATION, 1, cr);
        readSystemSetting("A100", "bluetooth_discoverability", 1, cr);
        // Type 3 reads a long; put stores it as a string.
        readSystemSetting("A101", "bluetooth_discoverability_timeout", 3, cr);
        readSystemSetting("A102", Settings.System.DATE_FORMAT, 4, cr);
        readSystemSetting("A104", Settings.System.DTMF_TONE_WHEN_DIALING, 1, cr);
        readSystemSetting("A105", "end_button_behavior", 1, cr);
        // Type 2 reads a float. Example: a font scale of 1.15 is stored as "1.15".
        readSystemSetting("A106", Settings.System.FONT_SCALE, 2, cr);
        readSystemSetting("A107", Settings.System.HAPTIC_FEEDBACK_ENABLED, 1, cr);
        readSystemSetting("A108", Settings.System.MODE_RINGER_STREAMS_AFFECTED, 1, cr);
        readSystemSetting("A109", Settings.System.NOTIFICATION_SOUND, 4, cr);
        readSystemSetting("A110", Settings.System.MUTE_STREAMS_AFFECTED, 1, cr);
        readSystemSetting("A111", Settings.System.RINGTONE, 4, cr);
        readSystemSetting("A112", Settings.System.SCREEN_BRIGHTNESS, 1, cr);
        readSystemSetting("A113", Settings.System.SCREEN_BRIGHTNESS_MODE, 1, cr);
        readSystemSetting("A114", Settings.System.SCREEN_OFF_TIMEOUT, 3, cr);
        readSystemSetting("A115", Settings.System.SOUND_EFFECTS_ENABLED, 1, cr);
        readSystemSetting("A116", Settings.System.TEXT_AUTO_CAPS, 1, cr);
        readSystemSetting("A117", Settings.System.TEXT_AUTO_PUNCTUATE, 1, cr);
        readSystemSetting("A118", Settings.System.TEXT_AUTO_REPLACE, 1, cr);
        readSystemSetting("A119", Settings.System.TEXT_SHOW_PASSWORD, 1, cr);
        readSystemSetting("A120", Settings.System.TIME_12_24, 1, cr);
        readSystemSetting("A121", Settings.System.USER_ROTATION, 1, cr);
        readSystemSetting("A122", Settings.System.VIBRATE_ON, 1, cr);
        readSystemSetting("A103", Settings.System.DTMF_TONE_TYPE_WHEN_DIALING, 1, cr);
        readSystemSetting("A123", "vibrate_when_ringing", 1, cr);
    }
}
