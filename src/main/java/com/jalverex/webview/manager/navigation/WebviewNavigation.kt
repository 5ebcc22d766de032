package com.jalverex.webview.manager.navigation

import java.io.Serializable

/**
 * Serializable class that manages the state of the navigation of the Webview. Users will need to pass an instance of this
 * class to the webview, so they can control navigation on their end (by listening to the internal necessary actions)
 * and also to be able to request the webview to navigate back.
 */
class WebviewNavigation : Serializable {

    /**
     * Holds at most one callback; a later registration replaces the earlier one, and while none is
     * set every query answers as if no navigation were possible.
     */
    private var callback: ((NavigationState) -> Boolean)? = null

    /**
     * Whether webview can navigate back, based on its navigation history.
     *
     * @return `true` If webview can navigate back in history, `false` otherwise.
     */
    fun canNavigateBack(): Boolean = callback?.invoke(NavigationState.CAN_GO_BACK) ?: false

    /**
     * Navigate back in the webview.
     */
    fun navigateBack() {
        // The Boolean returned for GO_BACK is ignored, and with no callback registered the call
        // does nothing.
        callback?.invoke(NavigationState.GO_BACK)
    }

    /**
     * Register [callback] for [NavigationState] states. It will help other classes communicate with the Webview
     * in order to notify when navigation back is necessary, or to notify that the history of the Webview
     * has changed, requiring the user to enable/disable the back navigation action.
     *
     * @param callback Callback that will receive actions so we can notify the clients behaviors
     * related to navigation. It will also provide an interface for the client to trigger back navigation.
     */
    internal fun registerCallback(callback: (NavigationState) -> Boolean) {
        // Replaces any previous callback rather than adding to it, so only the last registered
        // WebView answers navigation requests.
        this.callback = callback
    }

    /**
     * Removes the [callback] previously set.
     */
    internal fun unregisterCallback() {
        // After this, canNavigateBack returns false and navigateBack is a no-op until a new
        // callback is registered.
        callback = null
    }
}
