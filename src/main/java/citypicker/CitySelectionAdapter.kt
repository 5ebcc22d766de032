/*
 * Shows paged city results in a RecyclerView and keeps one city marked as selected by flipping the
 * selected flags on the paged items. Each holder binds a city's name, country and state line, and
 * image. Clicking a row reports the city through onItemClick, moves the selected flag from the
 * previously selected item to the clicked one and redraws both rows. The diff callback matches
 * items by city id and compares whole states for content changes.
 */
package citypicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.citysearch.CityUiState
import app.extensions.hide
import app.extensions.isNotSelected
import app.extensions.show
import app.support.listOfNotBlank
import component.AppComponent
import image.ImageLoader
import ui.binding.CitySelectionBinding
import views.setOnDebouncedClickListener

/**
 * The default onItemClick does nothing, so the adapter only updates selection.
 */
internal class CitySelectionAdapter(val onItemClick: (CityUiState) -> Unit = {}) :
    PagingDataAdapter<CityUiState, CityViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // getItem may return null for a placeholder; such rows are left unbound.
        val citySelected = getItem(position) ?: return
        holder.bind(citySelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val binding = CitySelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CityViewHolder(binding)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<CityUiState>() {
            // Items with the same city id count as the same row, even when their selection
            // differs.
            override fun areItemsTheSame(oldItem: CityUiState, newItem: CityUiState) =
                oldItem.city.id == newItem.city.id

            override fun areContentsTheSame(oldItem: CityUiState, newItem: CityUiState) =
                oldItem == newItem
        }
    }

    internal inner class CityViewHolder(
        private val binding: CitySelectionBinding,
        private val mImageLoader: ImageLoader = AppComponent.get().provideImageLoader()
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind and read by the click listener, so the click always reports the city last
         * bound to this holder.
         */
        private lateinit var cityPreviewSelection: CityUiState

        init {
            itemView.setOnDebouncedClickListener {
                // Ignores clicks while the holder has no adapter position.
                val adapterPosition = absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnDebouncedClickListener
                onItemClick(cityPreviewSelection)
                val snapshot = snapshot()
                // Move the selected flag from the previously selected city to the clicked one
                val currentSelectedCityPosition = snapshot.indexOfFirst { it?.selected == true }
                snapshot[adapterPosition]?.selected = true
                if (isNotSelected(currentSelectedCityPosition)) {
                    snapshot[currentSelectedCityPosition]?.selected = false
                    // Rebinding the old row lets bind clear its selected look.
                    notifyItemChanged(currentSelectedCityPosition)
                }
                notifyItemChanged(adapterPosition)
            }
        }

        fun bind(citySelection: CityUiState) {
            cityPreviewSelection = citySelection
            binding.cityName.text = citySelection.city.name
            val cityIsoCodeList = listOfNotBlank(citySelection.city.country, citySelection.city.state)
            // With neither value, the line is hidden instead of showing empty text.
            if (!cityIsoCodeList.isEmpty()) {
                binding.tvCountryName.show()
                binding.tvCountryName.text = cityIsoCodeList.joinToString(", ")
            } else {
                binding.tvCountryName.hide()
            }
            val url = citySelection.city.imageUrl
            // A fixed 400 by 400 size is passed to the loader for every city image.
            val width = 400
            val height = 400

            mImageLoader.load(
                url, binding.ivCityImage, width, height,
                R.drawable.image_rotten
            )
            // Mirrors the flag into the view's selected state; the click handler's
            // notifyItemChanged calls rebind rows so this updates.
            binding.cityLayer.isSelected = citySelection.selected
        }
    }
}
