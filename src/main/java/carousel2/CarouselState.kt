/*
 * States of one carousel. Each carries the home-section carousel data to show, with Success
 * flagging a trailing loading item and Error holding an optional message.
 */
package carousel2

import home.sections.CarouselState as HomeSectionCarouselState

internal sealed class CarouselState {

    data class Loading(
        val carouselDataType: HomeSectionCarouselState
    ) : CarouselState()

    data class Success(
        val carouselDataType: HomeSectionCarouselState,
        val shouldShowLoadingItemAtTheEnd: Boolean = false
    ) : CarouselState()

    data class Error(
        val carouselDataType: HomeSectionCarouselState,
        val errorMessage: String?
    ) : CarouselState()
}
