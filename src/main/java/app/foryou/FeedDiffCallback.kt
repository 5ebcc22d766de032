/*
 * Tells DiffUtil how two carousel item lists differ. Items match only when they are the very same
 * instance. An equal but distinct instance is therefore handled as a removal plus an insertion.
 */
package app.foryou

import androidx.recyclerview.widget.DiffUtil
import app.feed.viewmodel.FeedCarouselViewModel

class FeedDiffCallback(
    private val oldItems: List<FeedCarouselViewModel.CarouselItem>,
    private val newItems: List<FeedCarouselViewModel.CarouselItem>,
) : DiffUtil.Callback() {
    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has already matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    // Items count as the same only when they are the same instance
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] === newItems[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
