/*
 * Shows one feed item as a titled horizontal list of plans, switching the RecyclerView between a
 * loading placeholder adapter, an error placeholder adapter and the real FeedItemAdapter.
 * contentLoaded records whether the real adapter is attached: showFeedItems and
 * appendFeedItemContent attach it on first use, while resetLoadingState and showErrorState put a
 * placeholder back and clear the flag. Plan clicks and load-more requests are forwarded to the
 * FeedItemViewListener. setFeedItem should run first, so the title, the item passed on load more
 * and the total count used for paging are set.
 */
package com.jalverex.fever.home.foryou.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.Styleables
import com.jalverex.fever.ViewIds
import com.jalverex.fever.feed.ui.adapter.FeedItemAdapter
import com.jalverex.fever.feed.ui.adapter.FeedItemAdapterListener
import com.jalverex.fever.feed.ui.adapter.PlaceholderAdapter
import com.jalverex.fever.home.foryou.model.FeedItem
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import com.jalverex.fever.home.foryou.model.Plan
import com.jalverex.fever.ui.view.SpacingItemDecoration

class FeedItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), FeedItemAdapterListener {

    /**
     * Null until setFeedItem is called; load-more callbacks before then pass null.
     */
    private var feedItem: FeedItem? = null

    private lateinit var feedItemAdapter: FeedItemAdapter
    private lateinit var loadingItemsAdapter: PlaceholderAdapter
    private lateinit var feedErrorLoadingItemsAdapter: PlaceholderAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Read during init to pick the inflated layout and to build the adapter, and both keep the
     * style they were created with.
     */
    private var feedItemStyleMode = FeedItemStyle.DARK
    private var feedItemViewListener: FeedItemViewListener? = null
    /**
     * Set from XML attributes. When true, init starts the adapter's loading right after setup.
     */
    private var loadOnCreate = false
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * True only while feedItemAdapter is the attached adapter, so the swap to it happens once per
     * loading cycle.
     */
    private var contentLoaded = false

    init {
        // Attributes must be read before inflating, because the style decides which layout is
        // used.
        readAttributes(context, attrs, defStyleAttr)
        if (feedItemStyleMode == FeedItemStyle.DARK) {
            View.inflate(context, R.layout.view_feed_item_dark, this)
        } else {
            View.inflate(context, R.layout.view_feed_item_light, this)
        }
        orientation = VERTICAL
        // Runs inside init, before any setRecycledViewPool call, so the pool passed here is still
        // null; setRecycledViewPool attaches later pools to the RecyclerView itself.
        setupRecyclerView()

        // With a listener set, the retry button asks for more data and then stays unclickable
        // until showErrorState enables it again. Without a listener, the click only hides the
        // error and shows the loading placeholder.
        findViewById<FrameLayout>(ViewIds.flLoadingButton).setOnClickListener {
            if (feedItemViewListener != null) {
                feedItemViewListener!!.onLoadMore(feedItem)
                findViewById<FrameLayout>(ViewIds.flLoadingButton).isClickable = false
            }
            findViewById<RelativeLayout>(ViewIds.rlErrorContainer).visibility = GONE
            resetLoadingState()
        }

        if (loadOnCreate) {
            feedItemAdapter.startLoading()
        }
    }

    fun getFeedItem(): FeedItem? = feedItem

    fun setFeedItem(feedItem: FeedItem) {
        this.feedItem = feedItem
        feedItemAdapter.setFeedItem(feedItem)
        // The adapter gets a forwarding listener that reads feedItemViewListener on each call, so
        // a listener set later still receives events. Its load more passes the item given to this
        // call.
        feedItemAdapter.setListener(object : FeedItemAdapterListener {
            override fun onPlanClicked(plan: Plan) {
                feedItemViewListener?.onPlanClicked(plan)
            }

            override fun onPlanLongClicked(plan: Plan) {
                feedItemViewListener?.onPlanLongClicked(plan)
            }

            override fun onFeedItemPlanClicked(feedItemPlan: FeedItemPlan, i: Int) {
                feedItemViewListener?.onFeedItemPlanClicked(feedItemPlan, i)
            }

            override fun onLoadMore() {
                feedItemViewListener?.onLoadMore(feedItem)
            }
        })
        findViewById<AppCompatTextView>(ViewIds.tvFeedItemTitle).text = feedItem.title
    }

    private fun resetLoadingState() {
        contentLoaded = false
        // Clearing contentLoaded lets the next showFeedItems or appendFeedItemContent attach the
        // real adapter again.
        findViewById<RecyclerView>(ViewIds.rvFeedItem).swapAdapter(loadingItemsAdapter, false)
        findViewById<RelativeLayout>(ViewIds.rlErrorContainer).visibility = GONE
        findViewById<ImageView>(ViewIds.ivRetryLoadFeedItem).visibility = GONE
    }

    private fun setupRecyclerView() {
        feedItemAdapter = FeedItemAdapter(feedItemStyleMode)
        // Both placeholders show four items, each with its own view type.
        loadingItemsAdapter = PlaceholderAdapter(MAX_COUNT_SHIMMER_LOADING, R.layout.view_feed_item_content_empty, ITEM_VIEW_EMPTY_STATE)
        feedErrorLoadingItemsAdapter = PlaceholderAdapter(MAX_COUNT_SHIMMER_LOADING, R.layout.view_feed_item_content_empty_feed_error, ITEM_VIEW_LOAD_ERROR_STATE)
        findViewById<RecyclerView>(ViewIds.rvFeedItem).adapter = loadingItemsAdapter

        linearLayoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun v(): Boolean {
                // Returns true only while the real adapter holds at least one item, whichever
                // adapter is currently attached.
                return feedItemAdapter.itemCount > 0
            }
        }

        linearLayoutManager.K1(true)
        linearLayoutManager.Q2(4)
        findViewById<RecyclerView>(ViewIds.rvFeedItem).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(ViewIds.rvFeedItem).addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.size_4)))
        findViewById<RecyclerView>(ViewIds.rvFeedItem).setRecycledViewPool(recycledViewPool)
        findViewById<RecyclerView>(ViewIds.rvFeedItem).setHasFixedSize(true)
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, Styleables.FeedItemView)
            // The int at index 1 selects the style by ordinal, with 0 giving DARK and 1 LIGHT.
            // Index 0 is the load-on-create flag. With no attrs, both keep their defaults of DARK
            // and false.
            this.feedItemStyleMode = FeedItemStyle.values()[typedArray.getInt(1, 0)]
            this.loadOnCreate = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
    }

    fun setFeedItemViewListener(feedItemViewListener: FeedItemViewListener) {
        this.feedItemViewListener = feedItemViewListener
    }

    override fun onPlanClicked(plan: Plan) {
        feedItemViewListener?.onPlanClicked(plan)
    }

    override fun onPlanLongClicked(plan: Plan) {
        feedItemViewListener?.onPlanLongClicked(plan)
    }

    override fun onFeedItemPlanClicked(feedItemPlan: FeedItemPlan, i: Int) {
        feedItemViewListener?.onFeedItemPlanClicked(feedItemPlan, i)
    }

    override fun onLoadMore() {
        feedItemViewListener?.onLoadMore(feedItem)
    }

    val recyclerView: RecyclerView
        get() = findViewById(ViewIds.rvFeedItem)

    /**
     * Stores the pool and attaches it at once, since setupRecyclerView has already run by the time
     * this can be called.
     */
    fun setRecycledViewPool(viewPool: RecyclerView.RecycledViewPool) {
        this.recycledViewPool = viewPool
        findViewById<RecyclerView>(ViewIds.rvFeedItem).setRecycledViewPool(viewPool)
    }

    /**
     * Appends to whatever the adapter already holds. The first call after a reset also swaps in
     * the real adapter.
     */
    fun showFeedItems(feedItems: List<Plan>) {
        if (!contentLoaded) {
            contentLoaded = true
            findViewById<RecyclerView>(ViewIds.rvFeedItem).swapAdapter(feedItemAdapter, false)
        }
        feedItemAdapter.addItems(feedItems)
    }

    fun clearFeedItems() {
        feedItemAdapter.clear()
        resetLoadingState()
    }

    fun appendFeedItemContent(feedItemContentList: MutableList<Plan>) {
        if (!contentLoaded) {
            contentLoaded = true
            findViewById<RecyclerView>(ViewIds.rvFeedItem).swapAdapter(feedItemAdapter, false)
        }
        // Replaces the adapter's items with the full list, then enables load more only while fewer
        // plans are shown than the feed item's total. Example: a totalCount of 10 with 4 plans
        // enables it and 10 plans disable it. A missing feed item counts as 0, so load more stays
        // off.
        feedItemAdapter.setItems(feedItemContentList)
        val planCount = feedItemContentList.size
        if (planCount < (feedItem?.totalCount ?: 0)) {
            feedItemAdapter.setLoadMoreEnabled(true)
        } else {
            feedItemAdapter.setLoadMoreEnabled(false)
        }
    }

    fun restoreLayoutState(state: Parcelable) {
        val layoutManager = findViewById<RecyclerView>(ViewIds.rvFeedItem).layoutManager
        // Applies saved scroll state to the layout manager, which exists once setupRecyclerView
        // has run.
        layoutManager?.onRestoreInstanceState(state)
    }

    fun showErrorState() {
        findViewById<RelativeLayout>(ViewIds.rlErrorContainer).visibility = VISIBLE
        findViewById<ImageView>(ViewIds.ivRetryLoadFeedItem).visibility = VISIBLE
        // Re-enables the retry button that the click handler disabled.
        findViewById<FrameLayout>(ViewIds.flLoadingButton).isClickable = true
        // The placeholder swap resets contentLoaded, so a later showFeedItems restores the real
        // adapter.
        contentLoaded = false
        findViewById<RecyclerView>(ViewIds.rvFeedItem).swapAdapter(feedErrorLoadingItemsAdapter, false)
    }

    fun stopLoadingMore() {
        feedItemAdapter.hideLoadMore()
    }

    fun setFeedItemStyle(styleMode: FeedItemStyle) {
        feedItemStyleMode = styleMode
    }

    fun setMoreDataAvailable(available: Boolean) {
        feedItemAdapter.setLoadMoreEnabled(available)
    }

    /**
     * Only onFeedItemPlanClicked has no default body, so every listener must implement it.
     */
    interface FeedItemViewListener {
        fun onPlanClicked(plan: Plan) {}
        fun onPlanLongClicked(plan: Plan) {}
        fun onFeedItemPlanClicked(feedItemPlan: FeedItemPlan, i: Int)
        fun onLoadMore(feedItem: FeedItem?) {}
    }

    enum class FeedItemStyle { DARK, LIGHT }

    companion object {
        private const val MAX_COUNT_SHIMMER_LOADING = 4
        /**
         * View types for the loading and error placeholder adapters.
         */
        private const val ITEM_VIEW_EMPTY_STATE = 101
        private const val ITEM_VIEW_LOAD_ERROR_STATE = 102
    }


}
