/*
 * Contract for a step that takes feed carousels and returns a filtered list.
 */
package app.feed.viewmodel

import com.jalverex.fever.data.model.feed.domain.FeedItem

interface CarouselsFilter {

    fun filter(carousels: List<FeedItem>): List<FeedItem>
}
