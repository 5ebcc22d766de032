/*
 * Models the kinds of carousel a feed section can show, each subtype holding only the data its
 * carousel needs. Because the sealed parent implements SectionItem, every variant can sit in one
 * section list and be matched exhaustively.
 */
package app.feed.carousel

import app.feed.SectionType
import app.search.filters.CategoryUI
import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.jalverex.fever.data.model.story.Story
import com.jalverex.fever.legal.data.model.remote.LegalInformationItem
import sections.SectionItem

sealed class CarouselState : SectionItem {
    data class FeedCarousel(
        val feedItem: FeedItem,
        val carouselType: SectionType
    ) : CarouselState()

    data class CategoryCarousel(
        val categories: List<CategoryUI>
    ) : CarouselState()

    /**
     * The list is nullable, so this carousel can exist with no legal items at all.
     */
    data class LegalInformation(
        val legalInformation: List<LegalInformationItem>?
    ) : CarouselState()

    data object EncourageToSearch : CarouselState()

    data class FeedStories(
        val stories: List<Story>,
        val position: Int
    ) : CarouselState()
}
