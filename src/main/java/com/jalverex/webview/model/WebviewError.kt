package com.jalverex.webview.model

/**
 * Interface representing a generic error that can occur when interacting with a web view.
 *
 * This interface can be extended by specific error types to provide more detailed
 * information about the nature of the error.
 *
 * @see [CommunicationNotEstablished]
 * @see [PageNotLoaded]
 */
interface WebviewError
