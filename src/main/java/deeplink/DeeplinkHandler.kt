package deeplink

import android.net.Uri

/**
 * Handles deeplink URIs.
 */
interface DeeplinkHandler {
    /** Handle the given [Uri]. */
    suspend fun handleUri(uri: Uri)

    /** Handle the user login state. */
    suspend fun handleLoginState(isUserLoggedIn: Boolean)

    /** Handle open home screen. */
    suspend fun openHome()
}
