/*
 * Singleton no-op action, usable wherever a plain callback is required.
 */
package dorralio.ui.compose

internal object EmptyActionC : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
