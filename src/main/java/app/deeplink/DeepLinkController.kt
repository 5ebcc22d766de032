/*
 * Declares the deep link entry points and lazily builds a default DeepLinkHandler. Its analytics
 * tracker and session preferences are looked up through rz0.a_2, and its tickets repository comes
 * from AppComponent.
 */
package app.deeplink

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jalverex.fever.deeplink.model.BranchLinkData
import component.AppComponent
import session.SessionPreferences

interface DeepLinkController {

    /**
     * Handles the deep link uri.
     * @return false if the link couldn't be handled
     */
    fun openUri(activity: Activity, uri: Uri, purchaseSource: String, branchBody: BranchLinkData?): Boolean

    /**
     * Returns whether the intent was consumed; on false, BranchDeepLinkHandler keeps the body and
     * retries it on its next launch.
     */
    fun handleIntent(
        activity: Activity,
        intent: Intent,
        branchBody: BranchLinkData
    ): Boolean

    /**
     * Opens the uri without Branch link data.
     */
    fun openPurchaseUri(activity: Activity, uri: Uri, purchaseSource: String): Boolean =
        openUri(activity, uri, purchaseSource, null)


    companion object {
        val DEFAULT: DeepLinkController by lazy {
            DeepLinkHandler(
                trackingService = rz0.a_2.a().j().d().e(AnalyticsTracker::class, null, null),
                appPreferences = rz0.a_2.a().j().d().e(SessionPreferences::class, null, null),
                userTicketsRepository = AppComponent.get().provideUserTicketsRepository()
            )
        }
        // Matches an optional minus sign followed by digits, such as "-42" or "7".
        val numberPattern = Regex("-?\\d+")
    }
}
