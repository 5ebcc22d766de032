/*
 * Answers feed category and carousel experiment questions from an experiment manager. A feed item
 * matches when its search id equals some category's id and the category-page flag is on. The
 * carousel variant is resolved once and then reused.
 */
package app.feed.viewmodel

import app.exchange.FeatureFlag
import app.search.filters.Category
import com.jalverex.fever.data.model.feed.domain.FeedItem
import com.jalverex.fever.data.model.feed.domain.getSearchId
import experiment.ExperimentManager

/**
 * Feed category filtering backed by experiment flags; flag values are read lazily on first use.
 */
class FeedCategoryFilterImpl(
    private val experimentManager: ExperimentManager =
        rz0.a_2.a.a().j().d().e(ExperimentManager::class, null, null),
) : FeedCategoryFilter {

    /**
     * Cached after the first read, so later flag changes are not seen by this instance.
     */
    private val categoryFilterEnabled by lazy {
        experimentManager.isFeatureEnabled(FeatureFlag.CategoryPage)
    }
    private val dedupEnabled by lazy {
        experimentManager.isFeatureEnabled(FeatureFlag.WpfRandomization)
    }
    /**
     * Null when the variable is absent or is not a String.
     */
    private val forYouVersion by lazy {
        experimentManager.getFeatureVariable(
            FeatureFlag.ShowForYouCarousel,
            FeatureFlag.ShowForYouCarousel.showForYouCarouselVersion,
        ) as? String
    }

    override fun matchesCategory(feedItem: FeedItem, availableCategories: List<Category>): Boolean {
        // Items without a search id never match, whatever the categories.
        val feedItemSearchId = feedItem.getSearchId() ?: return false
        // The flag is only consulted once a matching category has been found
        return availableCategories.any { category ->
            category.categoryId == feedItemSearchId
        } && categoryFilterEnabled
    }

    /**
     * Read on every call, unlike the cached values above.
     */
    override fun isFeatureEnabled(): Boolean = experimentManager.isFeatureEnabled(FeatureFlag.ShowForYouCarousel)

    override fun getVariant(): String? = forYouVersion
}
