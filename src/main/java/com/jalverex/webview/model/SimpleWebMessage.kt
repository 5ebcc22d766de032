package com.jalverex.webview.model

/**
 * A simple web message that doesn't have any kind of value attached.
 *
 * It's very simple and it's linked to having a [type] that represents a message that comes from
 * the client's website hosted inside the Webview.
 *
 * @property type Type of the incoming message from Web.
 * @see [WebViewMessage]
 */
class SimpleWebMessage(type: String) : WebViewMessage<Any?>(type, null)
