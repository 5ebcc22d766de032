/*
 * Fragment versions of openUrl and showBanner. openUrl chooses between the WebView screen and a
 * custom tab the same way the Activity version does. A request code goes to the fragment-specific
 * start call. requireActivity and requireContext throw if the fragment is not attached, so call
 * this only while it is attached.
 */
package app.extensions

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import browser.ChromeCustomTabChecker
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import androidx.activity.result.ActivityResultLauncher
import resources.Colors

fun Fragment.openUrl(
    url: String,
    title: String = "",
    inAppBrowser: Boolean = true,
    resultLauncher: ActivityResultLauncher<Intent>? = null,
    requestCode: Int? = null
) {
    // For example, inAppBrowser = false with custom tabs available opens a tinted custom tab; the
    // same call without them falls back to the WebView.
    if (inAppBrowser || !ChromeCustomTabChecker(requireActivity().application).isAvailable) {
        if (requestCode != null) {
            DynamicWebViewActivity.startForResultFromFragment(this, url, title, requestCode)
        }
        else {
            DynamicWebViewActivity.start(requireActivity(), url, title)
        }
    } else {
        val panelColor = ContextCompat.getColor(requireContext(), Colors.customTabColor)
        val intentBuilder = CustomTabsIntent.Builder()
            .apply { setToolbarColor(panelColor) }
        val customTabsIntent = intentBuilder.build()
        if (resultLauncher != null) {
            customTabsIntent.intent.data = Uri.parse(url)
            resultLauncher.launch(customTabsIntent.intent)
        } else {
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
        }
    }
}

fun Fragment.showBanner(container: ViewGroup, text: String? = null) {
    // When the fragment has no activity, the call does nothing and no banner appears.
    activity?.showBanner(container, text)
}
