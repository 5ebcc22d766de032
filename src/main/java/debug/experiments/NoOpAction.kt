/*
 * A reusable zero-argument callback that does nothing when invoked.
 */
package debug.experiments

internal object NoOpAction : () -> Unit {
    override operator fun invoke() {
        // no-op
    }
}
