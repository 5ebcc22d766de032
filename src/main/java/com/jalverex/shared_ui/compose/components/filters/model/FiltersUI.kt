package com.jalverex.shared_ui.compose.components.filters.model

import android.os.Parcelable
import dq0.g_2
import app.search.filters.CategoryUI
import kotlinx.parcelize.Parcelize

/**
 * The g_2 names map the three lists to the keys "when", "where" and "what"; each list defaults to
 * empty when absent.
 */
@Parcelize
data class FiltersUI(
    @g_2(name = "when") val whenFilter: List<CategoryUI> = emptyList(),
    @g_2(name = "where") val whereFilter: List<CategoryUI> = emptyList(),
    @g_2(name = "what") val whatFilter: List<CategoryUI> = emptyList()
) : Parcelable {
    /** The categories (the "what" filters) that the filter screens list. */
    val categories: List<CategoryUI> get() = whatFilter
}
