/*
 * Reports true only when a position other than this holder's is selected.
 */
package app.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.isNotSelected(selectedIndex: Int): Boolean =
    selectedIndex != RecyclerView.NO_POSITION && selectedIndex != this.absoluteAdapterPosition
