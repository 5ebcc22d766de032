package com.jalverex.webview.model

/**
 * A message that is received from the web inside the Webview.
 *
 * @property type Type of the message received. It's like the ID of the message.
 * @property payload Payload embedded with the messages. With this data, the clients can obtain more
 * data to act on it (if necessary).
 */
open class WebViewMessage<T>(val type: String, val payload: T)
