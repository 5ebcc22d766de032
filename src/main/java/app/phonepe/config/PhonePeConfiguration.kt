package app.phonepe.config

import android.content.Context
import android.content.pm.ApplicationInfo
import app.phonepe.launcher.PaymentAuthorizationLauncher

/** The app's settings for PhonePe's payment pages. */
class PhonePeConfiguration(private val context: Context) {

    /** PhonePe's test servers for a debuggable build, its live ones otherwise. */
    val launcherConfig: PaymentAuthorizationLauncher.Environment
        get() = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) PaymentAuthorizationLauncher.Environment.SANDBOX
        else PaymentAuthorizationLauncher.Environment.PRODUCTION
}
