package com.jalverex.webview.navigation

import android.content.Context
import android.webkit.WebResourceRequest
import com.jalverex.webview.builder.FeverWebviewConfiguration

/**
 * Encapsulates the parameters required to execute an [UrlOpeningBehaviorStrategy].
 *
 * This class acts as a container for all the necessary information and components
 * needed by a strategy to handle a URL opening action, such as the context, the URL request,
 * and the configuration for the Fever Webview.
 *
 * @property context The Android context, used for operations like launching a new Activity or an external browser.
 * @property request The details of the web resource request, including the URL to be opened.
 * Can be null if the request is not available or applicable.
 * @property feverWebviewConfiguration The configuration for the Fever Webview, which includes various settings
 * and parameters for its customization and behavior.
 * @property behavior The behavior for opening URLs as defined in the [OpenUrlBehavior] enum.
 * @property defaultAction A lambda function that executes the default action.
 */
internal data class OpenUrlBehaviorStrategyParams(
    val behavior: OpenUrlBehavior,
    val request: WebResourceRequest?,
    val feverWebviewConfiguration: FeverWebviewConfiguration,
    val context: Context,
    val defaultAction: () -> Boolean
)
