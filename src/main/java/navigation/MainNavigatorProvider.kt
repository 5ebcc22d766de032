package navigation

import android.app.Activity
import android.net.Uri
import app.deeplink.DeepLinkController

/** Opens app links from screens outside the main navigation, through the app's deep link handling, as the feed does. */
class MainNavigatorProvider private constructor() {

    fun openDeeplink(activity: Activity, uri: Uri, source: String): Boolean =
        DeepLinkController.DEFAULT.openPurchaseUri(activity, uri, source)

    companion object {
        private val provider by lazy { MainNavigatorProvider() }

        fun getInstance(): MainNavigatorProvider = provider
    }
}
