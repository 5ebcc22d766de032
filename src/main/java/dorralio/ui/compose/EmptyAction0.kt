/*
 * Stateless singleton that does nothing when invoked; every caller shares it.
 */
package dorralio.ui.compose

internal object EmptyAction0 : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
