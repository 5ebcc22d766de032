/*
 * A shared lambda that does nothing, used as CTAView's default click handler.
 */
package app.ui.cta

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
