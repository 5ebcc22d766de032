package com.jalverex.shared_ui.compose.components.filters.model

import android.os.Parcelable
import com.squareup.moshi.Json
import app.search.filters.CategoryUI
import kotlinx.parcelize.Parcelize

/**
 * The @Json names map the three lists to the keys "when", "where" and "what"; each list defaults to
 * empty when absent.
 */
@Parcelize
data class FiltersUI(
    @Json(name = "when") val whenFilter: List<CategoryUI> = emptyList(),
    @Json(name = "where") val whereFilter: List<CategoryUI> = emptyList(),
    @Json(name = "what") val whatFilter: List<CategoryUI> = emptyList()
) : Parcelable {
    /** The categories (the "what" filters) that the filter screens list. */
    val categories: List<CategoryUI> get() = whatFilter
}
