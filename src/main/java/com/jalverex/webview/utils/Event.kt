package com.jalverex.webview.utils

/**
 * Wraps a value sent through LiveData so that it is handled once, even when an observer is
 * attached again.
 */
class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** Returns the content the first time it is asked for, and null after that. */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    /** Returns the content whether or not it has been handled. */
    fun peekContent(): T = content
}
