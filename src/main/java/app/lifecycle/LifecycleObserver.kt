/*
 * Attach and detach callbacks, driven from composables by attachToLifecycle.
 */
package app.lifecycle

interface LifecycleObserver {
    fun onDetach()
    fun onAttach()
}
