/*
 * Shows metro station items in a RecyclerView as a mix of image rows and name rows.
 * getItemViewType takes each item's own view type, onCreateViewHolder inflates the matching
 * binding for that type, and onBindViewHolder casts the item to the matching subtype and binds it.
 * DiffCallback lets ListAdapter work out list updates by pairing items of the same subtype by id.
 */
package app.plan.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import component.AppComponent
import image.ImageLoader
import ui.binding.ItemMetroStationsImageBinding
import ui.binding.ItemMetroStationsNameBinding
import ui.list.ListItem as MetroStationAdapterModel

/**
 * The image loader defaults to the one AppComponent provides, and a caller can pass another. Only
 * ImageViewHolder uses it, and it reaches it because it is an inner class.
 */
class MetroStationAdapter(
    private val imageLoader: ImageLoader = AppComponent.get().provideImageLoader()
) :
    ListAdapter<MetroStationAdapterModel, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The value returned here is the viewType that onCreateViewHolder receives, so each item's
     * type decides which holder it gets.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType.type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                // The cast holds only while items reporting the IMAGE type are ImageItem
                // instances. Otherwise it throws ClassCastException.
                val item = (getItem(position) as MetroStationAdapterModel.ImageItem)
                holder.bind(item)
            }
            is NameViewHolder -> {
                val item = (getItem(position) as MetroStationAdapterModel.NameItem)
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than IMAGE, including any unknown value, is inflated as a name
        // row.
        return if (viewType == MetroStationAdapterModel.ViewType.IMAGE.type) {
            ImageViewHolder(
                ItemMetroStationsImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            NameViewHolder(
                ItemMetroStationsNameBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<MetroStationAdapterModel>() {
        override fun areItemsTheSame(oldItem: MetroStationAdapterModel, newItem: MetroStationAdapterModel): Boolean {
            // Items of different subtypes are never the same item, even with equal ids. So a
            // NameItem replaced by an ImageItem is treated as a remove plus an insert.
            return when {
                oldItem is MetroStationAdapterModel.NameItem && newItem is MetroStationAdapterModel.NameItem -> {
                    oldItem.id == newItem.id
                }
                oldItem is MetroStationAdapterModel.ImageItem && newItem is MetroStationAdapterModel.ImageItem -> {
                    oldItem.id == newItem.id
                }
                else -> false
            }
        }

        /**
         * This is checked only after areItemsTheSame returns true. It uses the items' equals to
         * decide whether the row must be rebound.
         */
        override fun areContentsTheSame(oldItem: MetroStationAdapterModel, newItem: MetroStationAdapterModel) = oldItem == newItem
    }

    inner class ImageViewHolder(private val binding: ItemMetroStationsImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The size is read once per holder and used as both the width and the height of the loaded
         * image.
         */
        private var imageSize: Int =
            itemView.context.resources.getDimensionPixelSize(R.dimen.size_5)

        fun bind(model: MetroStationAdapterModel.ImageItem) {
            imageLoader.load(model.url, binding.ivImage, imageSize, imageSize)
        }
    }

    inner class NameViewHolder(private val binding: ItemMetroStationsNameBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(model: MetroStationAdapterModel.NameItem) {
            binding.nameView.text = model.name
        }
    }
}
