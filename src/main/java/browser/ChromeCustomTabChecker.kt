package browser

import android.content.Context
import android.content.Intent

/**
 * Whether a browser on the device offers custom tabs, that is answers the custom tabs service.
 */
class ChromeCustomTabChecker(private val context: Context) {

    val isAvailable: Boolean
        get() = context.packageManager
            .queryIntentServices(Intent(CUSTOM_TABS_SERVICE_ACTION), 0)
            .isNotEmpty()

    private companion object {
        const val CUSTOM_TABS_SERVICE_ACTION = "android.support.customtabs.action.CustomTabsService"
    }
}
