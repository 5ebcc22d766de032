/*
 * Shared base for carousel view models that builds the Loading and Error states. Their carousel
 * data comes from mapping the subclass's carouselType, so subclasses only supply the type and
 * their own Success states.
 */
package carousel2

import androidx.compose.runtime.State
import home.sections.HomeSectionType
import app.carousel3.CarouselErrorMapper

internal abstract class BaseCarouselViewModel : CarouselCallbacks {

    abstract val carouselType: HomeSectionType
    abstract val state: State<CarouselState>

    protected fun createError(errorMessage: String?): CarouselState {
        return CarouselState.Error(
            carouselDataType = CarouselErrorMapper.map(carouselType),
            errorMessage = errorMessage
        )
    }

    protected fun createLoading(): CarouselState {
        return CarouselState.Loading(carouselDataType = CarouselErrorMapper.map(carouselType))
    }
}
