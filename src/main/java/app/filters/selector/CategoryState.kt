/*
 * Pairs a category with a mutable selected flag, parcelable so it can travel through Android
 * bundles.
 */
package app.filters.selector

import android.os.Parcelable
import app.search.filters.Category
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryState(
    val category: Category,
    var selected: Boolean,
) : Parcelable
