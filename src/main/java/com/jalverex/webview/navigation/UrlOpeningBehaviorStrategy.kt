package com.jalverex.webview.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.jalverex.webview.builder.FeverWebviewConfiguration
import com.jalverex.webview.builder.WebviewCommunication
import com.jalverex.webview.manager.WebviewListenerStore
import com.jalverex.webview.manager.WebviewTrackerStore
import com.jalverex.webview.view.FeverWebViewActivity

/**
 * Defines a strategy for handling URL opening requests within a WebView.
 *
 * This interface uses the Strategy design pattern, allowing for different algorithms
 * for handling URLs to be encapsulated and used interchangeably. The [handleUrl] method
 * executes the specific URL handling logic, relying on the [OpenUrlBehaviorStrategyParams]
 * provided by the client to execute the strategy.
 */
internal interface UrlOpeningBehaviorStrategy {

    /**
     * Handles the opening of a URL.
     *
     * Run the strategy you chose.
     *
     * @return `true` if the URL was handled successfully, `false` otherwise.
     */
    fun handleUrl(): Boolean

    /**
     * A strategy that attempts to open the URL in the device's default browser.
     *
     * If the attempt fails, it falls back to executing the [default behavior][defaultAction].
     *
     * @property context The context to use for starting the activity.
     * @property request The request containing the URL to be opened.
     * @property defaultAction The fallback action to execute if opening the default browser fails.
     */
    class DeviceBrowserUrlOpeningBehaviorStrategy(
        private val context: Context,
        private val request: WebResourceRequest?,
        val defaultAction: () -> Boolean
    ) : UrlOpeningBehaviorStrategy {

        override fun handleUrl(): Boolean {
            return try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // With a null request the string "null" is parsed, which leaves no URL for the
                    // view intent to open, so startActivity typically throws and the default
                    // action runs.
                    data = Uri.parse(request?.url.toString())
                }
                // Any exception, including when no activity can handle the intent, falls through
                // to the default action and its result is returned.
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                defaultAction()
            }
        }
    }

    /**
     * A strategy that opens the URL in a new WebView activity.
     *
     * This strategy unregisters any existing callbacks from the current WebView, stores the
     * necessary communication components, and then launches a new activity to display the URL.
     *
     * @property context The context to use for starting the new WebView activity.
     * @property request The request containing the URL to be opened.
     * @property feverWebviewConfiguration The configuration for the new WebView.
     */
    class NewWebViewUrlOpeningBehaviorStrategy(
        private val context: Context,
        private val request: WebResourceRequest?,
        private val feverWebviewConfiguration: FeverWebviewConfiguration
    ) : UrlOpeningBehaviorStrategy {

        override fun handleUrl(): Boolean {
            // A null request yields the literal string "null" as the URL passed to the new
            // activity.
            val url = request?.url.toString()

            val intent = Intent(context, FeverWebViewActivity::class.java)

            // Removes any bridge or callback from the previous Webview.
            feverWebviewConfiguration.webviewCommunication.bridge?.unregisterCallback()
            // Unregistering here means the current WebView stops answering canNavigateBack and
            // navigateBack until a callback is registered again.
            feverWebviewConfiguration.webviewCommunication.navigation?.unregisterCallback()

            // Listener and trackers are passed through static stores rather than the intent, and
            // the new configuration below carries null in their places.
            WebviewListenerStore.storeListener(feverWebviewConfiguration.webviewCommunication.listener)
            // A null tracker list is stored as an empty list, so the store never receives null.
            WebviewTrackerStore.storeTrackers(feverWebviewConfiguration.webviewCommunication.trackers ?: emptyList())

            // Only bridge and navigation travel with the copied configuration; their callbacks
            // were cleared above so the new WebView can register its own.
            val webviewCommunication = WebviewCommunication(
                null,
                bridge = feverWebviewConfiguration.webviewCommunication.bridge,
                navigation = feverWebviewConfiguration.webviewCommunication.navigation,
                null
            )

            val newConfiguration = feverWebviewConfiguration.copy(
                webviewCommunication = webviewCommunication
            )

            // These extra keys must match the ones the new activity reads back.
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_configuration", newConfiguration)
            context.startActivity(intent)

            // Always reports the URL as handled, even though loading happens later in the new
            // activity.
            return true
        }
    }

    /**
     * A basic strategy that disables any URL opening behavior.
     */
    data object DisableUrlOpeningBehaviorStrategy : UrlOpeningBehaviorStrategy {

        /**
         * Reports the URL as handled without doing anything, which stops it from opening.
         */
        override fun handleUrl(): Boolean = true
    }

    /**
     * A basic strategy that simply executes the default action provided.
     *
     * @property defaultAction The default action to be executed.
     */
    class DefaultUrlOpeningBehaviorStrategy(val defaultAction: () -> Boolean) : UrlOpeningBehaviorStrategy {

        override fun handleUrl() = defaultAction()
    }

    companion object {

        /**
         * Factory method to create an [UrlOpeningBehaviorStrategy] based on the provided parameters.
         * This is the main entry point for instantiating a strategy.
         *
         * @param behaviorInfo A data class containing all the necessary information to determine and create
         * the appropriate strategy.
         *
         * @return An instance of a class that implements [UrlOpeningBehaviorStrategy].
         */
        fun from(behaviorInfo: OpenUrlBehaviorStrategyParams): UrlOpeningBehaviorStrategy {
            // The when is exhaustive over OpenUrlBehavior, so adding a behavior requires a new
            // branch here.
            return when (behaviorInfo.behavior) {
                OpenUrlBehavior.DEFAULT -> {
                    DefaultUrlOpeningBehaviorStrategy(behaviorInfo.defaultAction)
                }
                OpenUrlBehavior.DISABLE -> {
                    DisableUrlOpeningBehaviorStrategy
                }
                OpenUrlBehavior.DEVICE_BROWSER -> {
                    DeviceBrowserUrlOpeningBehaviorStrategy(
                        context = behaviorInfo.context,
                        request = behaviorInfo.request,
                        defaultAction = behaviorInfo.defaultAction
                    )
                }
                OpenUrlBehavior.NEW_WEBVIEW -> {
                    NewWebViewUrlOpeningBehaviorStrategy(
                        context = behaviorInfo.context,
                        request = behaviorInfo.request,
                        feverWebviewConfiguration = behaviorInfo.feverWebviewConfiguration
                    )
                }
            }
        }
    }
}
