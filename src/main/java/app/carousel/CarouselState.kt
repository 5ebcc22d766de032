package app.carousel

/**
 * The state of a feed carousel that loads its own plans: loading, failed, or loaded with its
 * content.
 */
sealed class CarouselState {
    data object Loading : CarouselState()

    data object Error : CarouselState()

    data class Success(val data: CarouselContent) : CarouselState()
}
