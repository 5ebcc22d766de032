/*
 * One shared instance that ignores each invocation and returns Unit.
 */
package dorralio.ui.compose

internal object EmptyActionA : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
