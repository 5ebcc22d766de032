/*
 * Turns the contract's See More handler into a no-argument click callback.
 */
package app.upcomingevents

internal class SeeMoreClickFunction(private val target: FeedCarouselContract) : () -> Unit {
    override fun invoke() {
        target.clickedOnSeeMore()
    }
}
