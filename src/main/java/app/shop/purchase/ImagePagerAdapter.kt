/*
 * Supplies a ViewPager with one page per image URL. For each position it inflates the gallery item
 * layout and asks the image loader to fill its image view, with a grey placeholder shown while
 * loading. The image list only grows: addImages appends and then refreshes the pager.
 */
package app.shop.purchase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import component.AppComponent
import com.jalverex.fever.R
import image.ImageLoader

class ImagePagerAdapter(
    context: Context?,
    private val imageLoader: ImageLoader = AppComponent.get().provideImageLoader(),
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val images: MutableList<String> = mutableListOf()

    fun addImages(images: List<String>?) {
        // This appends to the images already held, so passing the same list twice shows each image
        // twice.
        this.images.addAll(images!!)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ImageView)
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.item_purchase_gallery_item, container, false)
        val view = imageLayout.findViewById<AppCompatImageView>(R.id.ivInventoryItemImage)
        imageLoader.load(images[position], view, placeholderResId = R.color.low_grey)
        container.addView(imageLayout)
        return imageLayout
    }

    /**
     * Each page's key is the inflated root returned by instantiateItem, so identity comparison
     * matches a page view to its key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj
}
