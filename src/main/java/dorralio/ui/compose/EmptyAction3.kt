/*
 * Do-nothing callback object; invoking it changes no state anywhere.
 */
package dorralio.ui.compose

internal object EmptyAction3 : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
