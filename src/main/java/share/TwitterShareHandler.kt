/*
 * Shares text and a link through the Twitter tweet composer, and initializes the Twitter SDK with
 * the application on construction. The link must parse as a URL; otherwise a generic error toast
 * is shown and no composer is launched. The composer starts for a result under a fixed request
 * code, so the calling activity receives the outcome in its result callback.
 */
package share

import android.app.Activity
import android.app.Application
import android.widget.Toast
import com.jalverex.fever.R
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import component.AppComponent
import java.net.MalformedURLException
import java.net.URL

class TwitterShareHandler(application: Application = AppComponent.get().provideApplication()) : ShareHandler {

    init {
        Twitter.initialize(application)
    }

    override fun share(activity: Activity, text: String?, link: String?) {
        val uri = try {
            URL(link)
        } catch (e: MalformedURLException) {
            null
        }

        if (uri != null) {
            activity.startActivityForResult(
                TweetComposer.Builder(activity)
                    .url(uri)
                    .text(text)
                    .createIntent(),
                TWITTER_SHARE_REQUEST_ID
            )
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_case__generic__subtitle), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Request code that identifies the composer's result when it returns to the activity.
         */
        private const val TWITTER_SHARE_REQUEST_ID = 1123
    }
}
