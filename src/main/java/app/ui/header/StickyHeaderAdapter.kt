package app.ui.header

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose items are grouped under headers: items with the same header id share one header; a negative id has none. */
interface StickyHeaderAdapter<VH : RecyclerView.ViewHolder> {
    fun getHeaderId(position: Int): Long

    fun createHeaderViewHolder(parent: ViewGroup): VH

    fun bindHeader(holder: VH, position: Int)
}
