package app.feed.viewmodel

import app.search.filters.Category
import com.jalverex.fever.data.model.feed.domain.FeedItem

/**
 * Category matching and experiment state sit behind this interface, so callers do not read flags
 * directly.
 */
interface FeedCategoryFilter {
    /** Check if a feed item matches any of the given categories */
    fun matchesCategory(feedItem: FeedItem, availableCategories: List<Category>): Boolean

    /** Whether the feature flag is enabled */
    fun isFeatureEnabled(): Boolean

    /** Current experiment variant, if any */
    fun getVariant(): String?
}
