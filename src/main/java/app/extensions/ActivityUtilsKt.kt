/*
 * Extensions that let an Activity lock its orientation, open a URL, and show a snackbar banner.
 * openUrl picks between an in-app WebView screen and a Chrome Custom Tab. showBanner fills in a
 * default message and style, then hands off to a private helper that builds and shows the
 * snackbar.
 */
package app.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import browser.ChromeCustomTabChecker
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import androidx.activity.result.ActivityResultLauncher
import resources.Colors
import resources.StringRes
import snackbar.Snackbar
import snackbar.SnackbarStyle
import app.ui.layout.SnackbarStyles as SnackbarDefaults

fun Activity.lockPortraitOrientation() {
    // Only API 26 is skipped, where the requested orientation stays as it was; every other level
    // is locked to portrait.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun Activity.openUrl(
    url: String,
    title: String = "",
    inAppBrowser: Boolean = true,
    resultLauncher: ActivityResultLauncher<Intent>? = null,
    requestCode: Int? = null
) {
    // The WebView screen is used when asked for (the default) or when custom tabs are unavailable.
    // Only this branch reads requestCode, and only the other branch reads resultLauncher.
    if (inAppBrowser || !ChromeCustomTabChecker(application).isAvailable) {
        if (requestCode != null) {
            DynamicWebViewActivity.startForResult(this, url, title, requestCode)
        } else {
            DynamicWebViewActivity.start(this, url, title)
        }
    } else {
        val panelColor = ContextCompat.getColor(this, Colors.customTabColor)
        val intentBuilder = CustomTabsIntent.Builder()
            .apply { setToolbarColor(panelColor) }
        val customTabsIntent = intentBuilder.build()
        if (resultLauncher != null) {
            // launchUrl would set the Uri itself; launching through the launcher skips it, so the
            // data is set by hand first.
            customTabsIntent.intent.data = Uri.parse(url)
            resultLauncher.launch(customTabsIntent.intent)
        } else {
            customTabsIntent.launchUrl(this, Uri.parse(url))
        }
    }
}

fun Activity.showBanner(container: ViewGroup, text: String?) {
    // A null text falls back to the default banner string resource.
    val message = text ?: this.getString(StringRes.defaultBannerMessage)
    // The !! throws if no message style has been configured.
    val style = SnackbarDefaults.messageStyle!!
    showBannerWith(this, container, message, style)
}

/**
 * Snackbar.create may return null, in which case nothing is shown.
 */
private fun showBannerWith(
    activity: Activity,
    container: ViewGroup,
    message: String,
    style: SnackbarStyle
) {
    Snackbar
        .create(activity, message, style, container)
        ?.show()
}
