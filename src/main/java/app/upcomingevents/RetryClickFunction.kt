/*
 * Turns the contract's retry handler into a no-argument click callback.
 */
package app.upcomingevents

internal class RetryClickFunction(private val target: FeedCarouselContract) : () -> Unit {
    override fun invoke() {
        target.retryButtonClicked()
    }
}
