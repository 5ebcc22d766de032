/*
 * Singleton no-argument callback whose invocation has no effect at all.
 */
package dorralio.ui.compose

internal object EmptyAction2 : () -> Unit {
    override fun invoke() {
        // No-op.
    }
}
