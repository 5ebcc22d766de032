package app.sdk2

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Gives the version of an SDK extension installed on the device.
 */
object ExtensionVersions {

    /**
     * The SDK extension version, or 0 on devices below Android R.
     */
    fun sdkExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            0
        } else {
            ExtensionVersionReader.readExtensionVersion()
        }
    }

    /**
     * Kept in a separate object so the SdkExtensions call is only reached after the R check,
     * keeping it off older devices that lack the class.
     */
    private object ExtensionVersionReader {
        fun readExtensionVersion(): Int {
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }

}
