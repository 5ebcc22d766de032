/*
 * Feeds a pager of full-size, center-cropped images from the image strings it is given. setImages
 * replaces the whole list and redraws every page, and setImageSize sets the square size at which
 * each image is requested.
 */
package gallery

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import component.AppComponent

/** The plan header's image gallery: one page an image, loaded at the gallery's size. */
class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.ImageHolder>() {
    private val images = mutableListOf<String>()
    private var imageSize = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setImages(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }

    fun setImageSize(size: Int) {
        // Only binds after this call use the new size; images already shown keep theirs, and
        // before any call the size is 0.
        imageSize = size
    }

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        },
    )

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        AppComponent.get().provideImageLoader().load(images[position], holder.image, imageSize, imageSize)
    }

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
