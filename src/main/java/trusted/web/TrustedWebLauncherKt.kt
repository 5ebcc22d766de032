/*
 * Opens a URL in a trusted web activity from an Activity. It builds a toolbar color scheme from
 * the theme's primary color. It then sets up a TrustedIntentBuilder with extra trusted origins,
 * the color scheme, a display mode and splash parameters, and hands it to WebActivityLauncher with
 * a new LaunchCallback.
 */
package trusted.web

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import designsystem.R
import launch.LaunchCallback
import launch.WebActivityLauncher
import trusted.DisplayMode
import trusted.TrustedIntentBuilder

@SuppressLint("WrongConstant")
fun Activity.openTrustedWebPage(
    url: String,
    additionalTrustedURL: ArrayList<String>
) {
    val session = LaunchCallback()
    val wifi = WebActivityLauncher(this)
    val color = ContextCompat.getColor(this, R.color.primary)
    // Every builder call is given the same primary color.
    val toolbarDefaults = CustomTabColorSchemeParams.Builder()
        .c(color)
        .d(color)
        .b(color)
        .e(color)
        .build()
    val intent = TrustedIntentBuilder(Uri.parse(url))
    intent.setAdditionalTrustedOrigins(additionalTrustedURL)
    intent.setDefaultColorSchemeParams(toolbarDefaults)
    intent.setColorScheme(2)
    intent.setDisplayMode(DisplayMode.DefaultMode())
    intent.setSplashScreenParams(bundleOf("androidx.browser.trusted.trusted.KEY_SPLASH_SCREEN_BACKGROUND_COLOR" to 1583157))
    wifi.launch(intent, session, null, null)
}
