package deeplink

import android.app.Activity

/**
 * Defines a contract to create [DeeplinkHandler] instances.
 */
interface DeeplinkHandlerFactory {
    /**
     * Creates a [DeeplinkHandler] for the given [Activity].
     */
    fun create(activity: Activity): DeeplinkHandler
}
