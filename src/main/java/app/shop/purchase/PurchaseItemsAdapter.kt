/*
 * Renders a purchase list of headers, pack rows and banners in a RecyclerView, choosing each row's
 * holder by the item's view type. A pack row shows an image gallery, title, description, a count
 * stepper limited by the catalog, a US-currency price and one clickable row per completed option
 * group. Every user action goes to the listener with the row position and is not handled here.
 * When the listener settles on a new selection, updatePackSelection writes it into the item and
 * redraws the list. Recycled pack holders drop their inflated variant rows.
 */
package app.shop.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import component.AppComponent
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import androidx.viewpager.widget.ViewPager as GalleryViewPager
import com.jalverex.shared_ui.common.view.TicketCountView
import com.google.android.material.tabs.TabLayout
import java.text.NumberFormat
import java.util.Locale
import image.ImageLoader

class PurchaseItemsAdapter(
    private val items: List<PurchaseItem>,
    private val catalog: Catalog,
    private var listener: PurchaseItemListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val imageLoader = AppComponent.get().provideImageLoader()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on onCreateViewHolder building the holder type that getItemViewType
        // reports for the same position, and a mismatch throws ClassCastException.
        when (val item = items[position]) {
            is PurchaseItem.CategoryHeader -> (holder as CategoryHeaderViewHolder).bindHeader(item.header)
            is PurchaseItem.PackItem -> (holder as PackItemViewHolder).bind(item.packSelection, position)
            is PurchaseItem.Banner -> (holder as BannerViewHolder).bindBanner(item.bannerUrl)
        }
    }

    /**
     * Only pack rows are updated, so a header or banner position is ignored. notifyDataSetChanged
     * rebinds every row, not just this one.
     */
    fun updatePackSelection(selection: PackSelection, position: Int) {
        val item = items[position]
        if (item is PurchaseItem.PackItem) {
            item.packSelection = selection
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than 1 or 3 gets a pack holder, so type 2 reaches the else branch.
        return when (viewType) {
            1 -> CategoryHeaderViewHolder(
                inflater.inflate(R.layout.item_purchase_item_header, parent, false),
            )
            3 -> BannerViewHolder(
                inflater.inflate(R.layout.item_purchase_banner, parent, false),
            )
            else -> PackItemViewHolder(
                inflater.inflate(R.layout.item_purchase_item_adapter, parent, false),
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing on recycle keeps a reused holder from briefly showing the previous pack's
        // variant rows.
        if (holder is PackItemViewHolder) {
            holder.clearVariants()
        }
    }

    class CategoryHeaderViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val headerView = itemView.findViewById<TextView>(R.id.tvCategory)

        fun bindHeader(header: String) {
            headerView.text = header
        }
    }

    class BannerViewHolder(
        itemView: View,
        private val imageLoader: ImageLoader = AppComponent.get().provideImageLoader(),
    ) : RecyclerView.ViewHolder(itemView) {
        private val bannerImage = itemView.findViewById<ImageView>(R.id.ivBanner)

        fun bindBanner(bannerUrl: String) {
            imageLoader.load(bannerUrl, bannerImage)
        }
    }

    /**
     * Declared inner so its bind can read the adapter's catalog and listener.
     */
    inner class PackItemViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val inflater = LayoutInflater.from(itemView.context)

        private val variantsContainer = itemView.findViewById<LinearLayout>(R.id.llItemsContainer)
        private val titleView = itemView.findViewById<TextView>(R.id.tvInventoryItemTitle)
        private val descriptionView = itemView.findViewById<TextView>(R.id.tvInventoryItemDescription)
        private val ticketCountView = itemView.findViewById<TicketCountView>(R.id.tcvTicketCount)
        private val priceView = itemView.findViewById<TextView>(R.id.tvVariantPrice)
        private val galleryPager = itemView.findViewById<GalleryViewPager>(R.id.vpImageGallery)
        private val tabLayout = itemView.findViewById<TabLayout>(R.id.tlCircleIndicator)

        private var galleryAdapter: ImagePagerAdapter? = null

        /**
         * The position is captured by the click callbacks below. It is the position at bind time
         * and stays valid only until the rows shift.
         */
        fun bind(packSelection: PackSelection, position: Int) {
            val images = packSelection.pack.images
            if (images != null) {
                // Each bind builds a fresh gallery adapter because ImagePagerAdapter only appends.
                // A reused adapter would keep the earlier pack's images.
                galleryAdapter = ImagePagerAdapter(itemView.context).also {
                    galleryPager.adapter = it
                    it.addImages(images)
                }

                // Indicator dots are attached only when there is more than one image to page
                // through.
                if (images.size > 1) {
                    tabLayout.setupWithViewPager(galleryPager)
                }
            } else {
                // A null image list clears the pager, so a recycled holder does not keep the
                // previous pack's gallery.
                galleryAdapter = null
                galleryPager.adapter = null
            }

            titleView.text = packSelection.pack.title
            descriptionView.text = packSelection.pack.description

            // The count may rise to the pack's maxPurchaseCount while the catalog can fulfil
            // the pack, and no higher than the current groupCount otherwise.
            if (catalog.canFulfillPack(packSelection.pack)) {
                ticketCountView.configure(currentValue = packSelection.getGroupCount(), minValue = 0, maxValue = packSelection.pack.maxPurchaseCount)
            } else {
                // Example: with a group count of 2 the range is 0..2, so the stepper can only go
                // down.
                ticketCountView.configure(currentValue = packSelection.getGroupCount(), minValue = 0, maxValue = packSelection.getGroupCount())
            }

            // The price always uses US currency format whatever the device locale, so 12.5 shows
            // as "$12.50".
            val numberFormat = NumberFormat.getCurrencyInstance(Locale.US)
            priceView.text = numberFormat.format(packSelection.pack.price)

            bindVariants(packSelection, position)

            // Each bind replaces the previous listener, so callbacks carry this bind's selection
            // and position. The count argument is not passed on.
            ticketCountView.setTicketCountActionListener(object : TicketCountView.TicketCountActionListener {
                override fun onIncrease(count: Int) {
                    listener?.onPackIncreased(packSelection, position)
                }

                override fun onDecrease(count: Int) {
                    listener?.onPackDecreased(packSelection, position)
                }
            })
        }

        fun clearVariants() {
            variantsContainer.removeAllViews()
        }

        private fun bindVariants(pack: PackSelection, groupPosition: Int) {
            // Clearing first stops variant rows from piling up when the same holder is bound
            // again.
            clearVariants()

            // The index counts completed groups only. It goes out with the group so the listener
            // can tell which row was tapped.
            pack.getCompletedGroups().forEachIndexed { index, group ->
                val view = inflater.inflate(R.layout.view_item_variant, variantsContainer, false)
                view.findViewById<TextView>(R.id.tvDescription).text = group.joinOptionNames()
                view.setOnClickListener {
                    listener?.onGroupSelected(Pair(group, index), pack, groupPosition)
                }
                variantsContainer.addView(view)
            }
        }
    }
}
