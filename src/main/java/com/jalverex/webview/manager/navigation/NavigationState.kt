package com.jalverex.webview.manager.navigation

/**
 * Represents the state of the WebView's navigation.
 */
enum class NavigationState {

    /**
     * Indicates that the WebView can navigate back to a previous page in its history.
     * This is typically used to enable/disable UI elements like a "Back" button.
     */
    CAN_GO_BACK,

    /**
     * Indicates a request to navigate back in the WebView's history.
     * When this action is triggered by the library user (e.g., by clicking a "Back" button),
     * the library will attempt to load the previous page.
     */
    GO_BACK
}
