/*
 * Asks the Play in-app review API for a review flow and, once it is ready, shows it on the given
 * activity, recording a display event on success and logging any failure. If the flow cannot be
 * obtained, it logs the error and its code, records a store-intent display event, and opens the
 * app's store listing through a view intent. If no activity can handle that intent, it retries
 * with a second URL prefix. Both dependencies default to instances from the global Koin container,
 * so building this with defaults requires Koin to be started.
 */
package review

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsTracker
import app.review.events.ReviewEvent
import com.jalverex.fever.R
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import logging.LogPriority
import logging.Logger
import org.koin.core.context.GlobalContext

class PlayReviewLauncher(
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val feverLogger: Logger = GlobalContext.get().get()
) : ReviewLauncher {

    /**
     * A new manager is created on each call, and the result arrives later on the completion
     * listener, so launch returns before anything is shown.
     */
    override fun launch(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow()
            .addOnCompleteListener { onReviewFlowComplete(reviewManager, activity, it) }
    }

    private fun onReviewFlowComplete(
        reviewManager: ReviewManager,
        activity: Activity,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            reviewManager.launchReviewFlow(activity, reviewInfo)
                .addOnSuccessListener { trackingService.trackAction(ReviewEvent.DisplayRateApp()) }
                .addOnFailureListener { logReviewFailure(it) }
        } else {
            // The code stays null when the failure is not a ReviewException.
            val reviewErrorCode = (task.exception as? ReviewException)?.errorCode
            feverLogger.log(
                "Error getting review Flow. Opening play store from url. Exception: ${task.exception?.message}, code: $reviewErrorCode",
                LogPriority.TRACE
            )
            trackingService.trackAction(
                ReviewEvent.DisplayRateApp(
                    androidFlow = ReviewEvent.DisplayRateApp.AndroidFlow.PLAY_STORE_INTENT
                )
            )
            // The URI is a string-resource prefix followed by this app's package name, so it
            // targets this app's own listing.
            val uri =
                Uri.parse(activity.getString(R.string.user_rating_google_play_1) + activity.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                // No history keeps the store screen off the back stack, and new document plus
                // multiple task opens it in a separate task.
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )
            }
            try {
                activity.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // Uses the second resource prefix when no installed app handles the first URI.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.user_rating_google_play_2) + activity.packageName)
                    )
                )
            }
        }
    }

    /**
     * Only failures while showing the obtained flow reach here, and no store fallback is tried for
     * them.
     */
    private fun logReviewFailure(exception: Exception) {
        feverLogger.logError(exception, "Launch Google Play Review screen failed")
    }
}
