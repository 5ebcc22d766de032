/*
 * Suspending step that waits for the main activity and then opens the detail screen for the
 * captured preview.
 */
package app.deeplink3

import analytics.SourceName
import app.dorralio.DorraLioPreview
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity

internal class DorraLioLaunchCoroutine(
    private val preview: DorraLioPreview,
) : suspend (MainActivity) -> Unit {
    override suspend fun invoke(activity: MainActivity) {
        // The activity serves only as the launch context, and the source name is fixed, so each
        // launch is tagged as coming from a deep link.
        DorraLioDetailActivity.start(
            activity,
            preview,
            SourceName.SOURCE_DEEP_LINK
        )
    }
}
