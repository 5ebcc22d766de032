/*
 * Callbacks for a screen's close and retry clicks.
 */
package ui.listener

interface ScreenCallbacks {
    fun onCloseClicked()
    fun onRetryClicked()
}
