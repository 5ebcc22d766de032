/*
 * Load and refresh hooks, both defaulting to doing nothing.
 */
package carousel2

internal interface CarouselCallbacks {

    fun loadCarousel() {}

    fun refresh() {}
}
