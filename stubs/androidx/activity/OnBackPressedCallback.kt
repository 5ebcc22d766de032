// Stand-in for androidx.activity:activity: OnBackPressedCallback, a back handler that the dispatcher calls while it is enabled.
package androidx.activity

abstract class OnBackPressedCallback(enabled: Boolean) {
    private val cancellables = mutableListOf<Cancellable>()

    var isEnabled: Boolean = enabled
        set(value) {
            field = value
            enabledChangedCallback?.invoke()
        }

    internal var enabledChangedCallback: (() -> Unit)? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        cancellables.toList().forEach { it.cancel() }
    }

    internal fun addCancellable(cancellable: Cancellable) {
        cancellables += cancellable
    }

    internal fun removeCancellable(cancellable: Cancellable) {
        cancellables -= cancellable
    }

    internal fun interface Cancellable {
        fun cancel()
    }
}
