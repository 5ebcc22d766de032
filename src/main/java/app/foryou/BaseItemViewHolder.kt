package app.foryou

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewmodel.FeedCarouselViewModel.CarouselItem

/**
 * Sealed, so every holder type is declared in this package and module.
 */
sealed class BaseItemViewHolder<T : CarouselItem>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    // Does nothing by default; subclasses render the item
    open fun bind(
        itemUI: T,
        savedState: Parcelable?
    ) {
    }
}
