package com.jalverex.fever.home.foryou.model

import com.jalverex.fever.data.model.feed.domain.FeedItem
import home.sections.CarouselItemResult

/**
 * Model class used to tie a FeedItem to the result of the building of its UI components
 * (a carousel item result).
 *
 * @property feedItem the source FeedItem
 * @property carouselItemResult the result of building the ui element corresponding to the feedItem
 */
data class FeedItemPlan(
    val feedItem: FeedItem, val carouselItemResult: CarouselItemResult
)
