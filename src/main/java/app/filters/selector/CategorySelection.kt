/*
 * Holds the one category chosen in a selector, or null when none is chosen.
 */
package app.filters.selector

import app.search.filters.Category

data class CategorySelection(val selectedCategory: Category? = null)
