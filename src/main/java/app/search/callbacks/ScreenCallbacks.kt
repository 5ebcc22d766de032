/*
 * Callbacks a screen exposes for dismissing, retrying and clearing.
 */
package app.search.callbacks

interface ScreenCallbacks {
    fun onDismiss()
    fun onRetry()
    fun onClear()
}
