package data.carousel

import app.carousel.CarouselRepository

/** Where the pages of a plan carousel come from. */
interface CarouselDataSource : CarouselRepository
