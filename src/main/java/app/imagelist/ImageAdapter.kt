/*
 * Shows a list of image strings in a RecyclerView. submitList replaces the whole backing list and
 * asks for a full rebind; each view holder then asks the image loader from AppComponent to load
 * its string into the inflated binding's image view.
 */
package app.imagelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import component.AppComponent
import ui.binding.FakeImageBinding

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    /**
     * Holds the last submitted list; submitList copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    private val images = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = FakeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindImage(images[position])
    }

    override fun getItemCount(): Int = images.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(
        private val binding: FakeImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindImage(image: String) {
            AppComponent.get().provideImageLoader().load(image, binding.image)
        }
    }
}
