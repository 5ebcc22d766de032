package com.jalverex.webview.navigation

/**
 * Enum class that represents the possible behaviors for opening a URL.
 */
enum class OpenUrlBehavior {

    /**
     * The default behavior for opening URLs: the provided default action is executed.
     */
    DEFAULT,

    /**
     * Disables the ability to open URLs.
     */
    DISABLE,

    /**
     * Opens URLs in the device's default browser.
     */
    DEVICE_BROWSER,

    /**
     * Opens URLs in a new WebView.
     */
    NEW_WEBVIEW
}
