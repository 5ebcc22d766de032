/*
 * Parcelable category contract: id, title and an optional photo URL.
 */
package app.search.filters

import android.os.Parcelable

interface Category : Parcelable {
    val categoryId: String
    val categoryTitle: String
    val photoUrl: String?
}
