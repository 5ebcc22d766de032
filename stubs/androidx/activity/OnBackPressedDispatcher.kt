// Stand-in for androidx.activity:activity: OnBackPressedDispatcher, which hands a back press to the last added enabled
// callback, or else to its fallback (the activity's own back handling).
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnBackPressedDispatcher @JvmOverloads constructor(private val fallbackOnBackPressed: Runnable? = null) {
    private val callbacks = ArrayDeque<OnBackPressedCallback>()

    fun addCallback(onBackPressedCallback: OnBackPressedCallback) {
        callbacks.addLast(onBackPressedCallback)
        onBackPressedCallback.addCancellable(OnBackPressedCallback.Cancellable { callbacks.remove(onBackPressedCallback) })
    }

    /** The callback is added while the owner is started and removed when it is destroyed. */
    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        var current: OnBackPressedCallback.Cancellable? = null
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        callbacks.addLast(onBackPressedCallback)
                        current = OnBackPressedCallback.Cancellable { callbacks.remove(onBackPressedCallback) }
                            .also { onBackPressedCallback.addCancellable(it) }
                    }
                    Lifecycle.Event.ON_STOP -> current?.cancel()
                    Lifecycle.Event.ON_DESTROY -> {
                        current?.cancel()
                        lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
        }
        lifecycle.addObserver(observer)
        onBackPressedCallback.addCancellable(OnBackPressedCallback.Cancellable {
            lifecycle.removeObserver(observer)
            current?.let { onBackPressedCallback.removeCancellable(it) }
            callbacks.remove(onBackPressedCallback)
        })
    }

    fun hasEnabledCallbacks(): Boolean = callbacks.any { it.isEnabled }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) {
            callback.handleOnBackPressed()
            return
        }
        fallbackOnBackPressed?.run()
    }

    // The name under which some of the code calls onBackPressed (obfuscated builds of the library).
    fun l() = onBackPressed()
}
