/*
 * Callbacks telling a listener that loading has started or finished.
 */
package ui.listener

interface LifecycleListener {
    fun onLoadingStarted()
    fun onLoadingFinished()
}
