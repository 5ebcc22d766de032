/*
 * Invoking this singleton does nothing; it holds no state at all.
 */
package dorralio.ui.compose

internal object EmptyActionF : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
