// Stand-in for the social sign-in SDKs' redirect handling (a provider's sign-in page returns to the login screen through its intent): no provider is reached here, so no intent carries a sign-in and none is handled.
package social

import android.app.Activity
import android.content.Intent

class SocialSignInIntentHandler {
    /** Whether the intent carried a sign-in that was handed on; here never. */
    fun handleIntent(activity: Activity, intent: Intent): Boolean = false
}
