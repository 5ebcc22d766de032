/*
 * Single shared no-op callback, safe to pass repeatedly without allocation.
 */
package dorralio.ui.compose

internal object EmptyCallback : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
