// Stand-in for the Facebook SDK's access token (com.facebook.AccessToken) under the name the code calls it by. The Facebook sign-in is not rebuilt: this device has no Facebook session, so there is no current token and a refresh fails.
package auth

import com.facebook.FacebookException

class FacebookToken(val token: String) {
    interface Callback {
        fun onSuccess(result: FacebookToken?)

        fun onError(exception: FacebookException?)
    }

    companion object {
        fun current(): FacebookToken? = null

        fun refreshAsync(callback: Callback) = callback.onError(FacebookException("No Facebook session"))
    }
}
