/*
 * Narrows categories to the ids configured in the carousel experiment and reports whether the
 * carousel may show.
 */
package app.feed.filter

import app.exchange.FeatureFlag
import app.search.filters.CategoryUI
import config.ConfigResponse
import experiment.ExperimentManager

class ExperimentCategoryFilter(
    private val experimentManager: ExperimentManager
) : CategoryFilter {

    private companion object {
        private const val CATEGORY_IDS_PROPERTY = "category_ids"
    }

    override fun filterCategories(categories: List<CategoryUI>): Pair<Boolean, List<CategoryUI>> {
        // Ids from the experiment's category_ids param are turned into lowercase strings so they
        // can match CategoryUI.id; a missing config or param leaves the list empty, so no category
        // matches.
        val selectedCategories =
            (experimentManager.getFeatureVariable(
                FeatureFlag.FeedCategoriesCarouselAndroid,
                FeatureFlag.FeedCategoriesCarouselAndroid.FedCategoriesCarouselParams.FeedCategoriesCarouselCategoryIds
            ) as? ConfigResponse)?.let {
                (it.params?.getOrDefault(CATEGORY_IDS_PROPERTY, emptyList<Int>()) as List<Int>)
                    .map { id -> id.toString().lowercase() }
            } ?: emptyList()

        val filteredCategories =
            categories.filter { selectedCategories.contains(it.id) }

        // The carousel can only be enabled with at least four matching categories
        return if (filteredCategories.size >= 4) {
            // The matched list is returned even when the flag is off or too few categories match;
            // for example, three matches give false paired with those three.
            experimentManager.isFeatureEnabled(FeatureFlag.FeedCategoriesCarouselAndroid) to filteredCategories
        } else false to filteredCategories
    }
}
