/*
 * Shows one circular level icon per string in the given list, and each string is passed as the
 * image URL to the injected image loader. RecyclerView calls onCreateViewHolder to inflate a row,
 * then onBindViewHolder to hand the string at that position to the holder. The holder issues the
 * load request at a fixed 200 by 200 size.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.LoyaltyLevelItemBinding
import com.jalverex.fever.R
import component.AppComponent
import image.ImageLoader

class LevelAdapter(
    private val levels: List<String>,
    private val imageLoader: ImageLoader = AppComponent.get().provideImageLoader(),
) : RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {

    inner class LevelViewHolder(private val binding: LoyaltyLevelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Loads into the row's icon view and passes the locked-level drawable as the placeholder,
         * with a circular shape.
         */
        fun bindLevelIcon(iconUrl: String) {
            with(binding.ivLevelIcon) {
                imageLoader.load(
                    url = iconUrl,
                    view = this,
                    width = 200,
                    height = 200,
                    placeholderResId = R.drawable.ic_locked_progress_level,
                    shape = ImageLoader.Shape.CIRCULAR,
                )
            }
        }
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bindLevelIcon(levels[position])
    }

    override fun getItemCount(): Int = levels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        return LevelViewHolder(
            LoyaltyLevelItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }
}
