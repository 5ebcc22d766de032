/*
 * Turns the contract's cover-image handler into a no-argument click callback.
 */
package app.upcomingevents

internal class CoverImageClickFunction(private val target: FeedCarouselContract) : () -> Unit {
    override fun invoke() {
        target.clickedOnCoverImage()
    }
}
