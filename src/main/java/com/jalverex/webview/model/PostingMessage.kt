package com.jalverex.webview.model

/**
 * Represents a message that will be posted
 * to the hosted website inside the WebView.
 *
 * This data class is used to structure messages
 * in a simple format that includes a `type` indicating
 * the nature of the message and a `payload` containing
 * the actual data to be sent.
 *
 * @property type A string that describes the type of the message.
 * @property payload The actual data being sent with the message.
 */
data class PostingMessage(val type: String, val payload: String)
