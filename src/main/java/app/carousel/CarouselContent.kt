package app.carousel

import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel

/** The cards of a loaded feed carousel, in the order they are shown. */
data class CarouselContent(val items: List<UpcomingEventModel>)
