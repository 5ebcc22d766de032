/*
 * The state PillView renders; because it is sealed, its implementers live in this package.
 */
package app.filters.selector

import android.os.Parcelable

sealed interface PillState : Parcelable {
    val iconResource: Int?
    val textResource: Int
    val selectedText: String
    val isSelected: Boolean
}
