/*
 * Shows a feed of carousels in a RecyclerView driven by FeedCarouselViewModel, with a loader
 * overlay, pull-to-refresh and an empty/error overlay. onCreateView inflates the binding and reads
 * the spinner animation and item spacing. onViewCreated then builds the list from that spacing and
 * subscribes to three streams: loading state, feed state and navigation events. Adapter callbacks
 * pass clicks to the view model, which answers through those streams. The binding is cleared in
 * onDestroyView, so every binding!! access is valid only between onCreateView and onDestroyView.
 */
package com.jalverex.fever.home.foryou.ui.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalverex.fever.R
import com.jalverex.fever.home.foryou.model.FeedItemPlan
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.shared_ui.common.view.EmptyCaseView
import ui.binding.FragmentCarouselsBinding
import app.deeplink.DeepLinkController
import app.search.filters.CategoryUI
import app.foryou.CarouselsAdapter
import app.imagelist.ImageCallback
import app.ui.layout.SpacingItemDecoration
import app.feed2.FeedSourceName
import app.search3.Parameters
import com.jalverex.webview.utils.Event
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import app.feed.viewmodel.FeedCarouselViewModel
import app.visibility2.trackVisibility

class CarouselsFragment : FeedDataFragment() {

    /**
     * A ViewModelProvider scoped to this fragment keeps the stored instance across configuration
     * changes, so the factory runs only when no FeedCarouselViewModel is stored yet.
     */
    override val viewModel: FeedCarouselViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    // The cast is unchecked because the factory returns a FeedCarouselViewModel
                    // whatever modelClass is requested.
                    @Suppress("UNCHECKED_CAST")
                    return FeedCarouselViewModel() as U
                }
            }
        )[FeedCarouselViewModel::class.java]
    }

    private var binding: FragmentCarouselsBinding? = null

    private var listener: ImageCallback? = null

    /**
     * Filled in onCreateView, and it must be set before setupRecyclerView reads it in
     * onViewCreated, or the decoration gets a spacing of 0.
     */
    private var itemSpacing = 0

    /**
     * Taken from the spinner in onCreateView, started by showLoading, stopped by hideLoading and
     * onDestroyView, and cleared with the view.
     */
    private var loaderAnimation: AnimationDrawable? = null

    /**
     * Created lazily once per fragment instance, so it outlives a destroyed view; onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter: CarouselsAdapter by lazy {
        CarouselsAdapter(
            object : CarouselsAdapter.FeedItemListener {
                override fun onRefresh() {
                    viewModel.loadLegalInformation()
                }

                override fun onRetry() {
                    viewModel.openSearchWithKeyboard()
                }

                override fun onSeeAllClicked(
                    feedCarousel: FeedCarouselViewModel.CarouselItem.FeedCarousel,
                    trackingInfo: Parameters
                ) {
                    viewModel.onCarouselItemClick(feedCarousel, trackingInfo)
                }

                override fun onFeedItemContentClicked(feedItemPlan: FeedItemPlan, trackingInfo: Parameters?) {
                    viewModel.onFeedItemPlanClick(feedItemPlan, trackingInfo)
                }
            },
            object : CarouselsAdapter.CategoryListener {
                override fun onCategorySelected(trackingInfo: Parameters) {
                    viewModel.onCategoryClick(trackingInfo = trackingInfo)
                }

                override fun onCategoryItemClicked(category: CategoryUI, trackingInfo: Parameters) {
                    viewModel.navigateToSearch(category, trackingInfo)
                }
            }
        )
    }

    /**
     * All three observers are tied to viewLifecycleOwner, so they are removed with the view and
     * their handlers never reach binding!! after onDestroyView.
     */
    private fun observeViewModel() {
        viewModel.getCityLoadingState().observe(
            viewLifecycleOwner,
            { resourceEvent ->
                manageLoadingState(resourceEvent)
            }
        )

        viewModel.getFeedState().observe(
            viewLifecycleOwner,
            { data ->
                manageFeedState(data)
            }
        )

        viewModel.getNavigationEvents().observe(
            viewLifecycleOwner,
            ObserverWrapper { event ->
                handleNavigationEvent(event)
            }
        )
    }

    /**
     * getContentIfNotHandled decides what is applied here: a null result or any state not listed
     * falls into the empty else branch and leaves the UI as it is.
     */
    private fun manageFeedState(data: Event<FeedCarouselViewModel.ViewState>) {
        when (val viewState = data.getContentIfNotHandled()) {
            FeedCarouselViewModel.ViewState.Empty -> {
                showEmptyState()
            }

            FeedCarouselViewModel.ViewState.NoCity -> {
                showErrorState()
            }

            is FeedCarouselViewModel.ViewState.ShowFeed -> {
                if (data.peekContent() is FeedCarouselViewModel.ViewState.ShowFeed) {
                    adapter.submitItems(viewState.uiItems)
                }
            }

            // Clearing the items and scrolling to 0 makes a reload start at the first carousel
            // instead of the old scroll position.
            FeedCarouselViewModel.ViewState.Initial -> {
                adapter.clearAll()
                binding!!.rvCarouselsRecyclerView.scrollToPosition(0)
            }

            else -> {
            }
        }
    }

    private fun handleNavigationEvent(event: FeedCarouselViewModel.NavigationEvent) {
        when (event) {
            is FeedCarouselViewModel.NavigationEvent.NavigateToDeeplink -> {
                // openPurchaseUri needs an Activity, so the deep link is dropped if the fragment
                // is no longer attached.
                val safeActivity = activity ?: return

                DeepLinkController.DEFAULT.openPurchaseUri(
                    activity = safeActivity,
                    uri = event.uri,
                    purchaseSource = event.source,
                )
            }

            is FeedCarouselViewModel.NavigationEvent.GoToSearch -> {
                SearchActivity.start(
                    context,
                    true,
                    event.showKeyboard,
                    event.params,
                    event.trackingInfo
                )
            }
        }
    }

    private fun manageLoadingState(loadingState: Event<FeedCarouselViewModel.LoadingState>) {
        // peekContent reads the state without consuming it, so the same loading state is applied
        // again on every delivery, including after the view is recreated.
        when (val loadingStateContent = loadingState.peekContent()) {
            is FeedCarouselViewModel.LoadingState.ShowLoading -> {
                // The empty/error overlay is hidden first so that it does not show above the
                // loader.
                binding!!.ecOverlay.visibility = View.GONE
                showLoading(loadingStateContent.cityName)
            }

            FeedCarouselViewModel.LoadingState.HideLoading -> {
                hideLoading()
                // Each HideLoading ends the FeedLoadTime measurement in the base class.
                trackEvent()
            }

            null -> Unit
        }
    }

    private fun onPrimaryActionClicked(view: View) {
        // Only the host's refresh callback runs here, and it is skipped when the host set none.
        getRefreshCallback()?.invoke()
    }

    private fun onRetryClicked(view: View) {
        // The retry reloads through the view model first and then notifies the host.
        viewModel.loadFeed()
        getRefreshCallback()?.invoke()
    }

    private fun showLoading(cityName: String?) {
        // With no city a generic loader title is shown; otherwise the city name fills the feed
        // loader string's format argument.
        if (cityName == null) {
            binding!!.tvLoadingText.setText(R.string.screen__generic__loader__title__android)
        } else {
            binding!!.tvLoadingText.text =
                this.getString(R.string.screen__feed__loader__title__android, cityName)
        }
        binding!!.rlLoaderContainer.visibility = View.VISIBLE

        // Passing restart = true makes the AnimationDrawable play again from its first frame
        // instead of resuming from where stop left it.
        loaderAnimation?.setVisible(true, true)
        loaderAnimation?.start()
    }

    private fun hideLoading() {
        // Pull-to-refresh and the first load both end with HideLoading, so the swipe spinner is
        // reset here as well.
        binding!!.srPullToRefresh.isRefreshing = false
        binding!!.rlLoaderContainer.visibility = View.GONE
        loaderAnimation?.stop()
    }

    private fun showEmptyState() {
        binding!!.ecOverlay.let {
            it.visibility = View.VISIBLE
            it.setViewMode(EmptyCaseView.ViewMode.Empty)
            it.setPrimaryActionListener(::onPrimaryActionClicked)
        }
    }

    private fun showErrorState() {
        binding!!.ecOverlay.let {
            it.visibility = View.VISIBLE
            it.setViewMode(EmptyCaseView.ViewMode.Error)
            it.setRetryButtonClickListener(::onRetryClicked)
        }
    }

    /**
     * The top space from the view model is used both as the list's top padding and as the end
     * offset of the refresh spinner. For example, with 120 px the first carousel starts 120 px
     * down and the spinner comes to rest at 120 px.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        val topSpace = viewModel.getFeedTopSpace()
        val bottomSpace = resources.getDimensionPixelSize(R.dimen.size_4)

        binding!!.rvCarouselsRecyclerView.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            it.setPadding(0, topSpace, 0, bottomSpace)
            // The spacing is added below each item and below the last one, but not above the
            // first, because the top padding already covers that gap.
            it.addItemDecoration(
                SpacingItemDecoration(
                    itemSpacing,
                    false,
                    includeFirstTop = false,
                    includeLastBottom = true
                )
            )
        }

        binding!!.srPullToRefresh.let {
            it.setOnRefreshListener(this@CarouselsFragment::onRefresh)
            it.setProgressViewOffset(true, 0, topSpace)
        }
    }

    private fun onRefresh() {
        refreshFeed()
    }

    private fun refreshFeed() {
        // The view model refresh needs a Context, so it is skipped when the fragment is detached,
        // while the image listener is notified in either case.
        val safeContext = context

        if (safeContext != null) {
            viewModel.refreshForYou(safeContext)
        }

        listener?.onImagesChanged()
    }

    /**
     * Non-null accessor that throws outside the view's lifetime, the same as binding!!.
     */
    private fun getBinding(): FragmentCarouselsBinding {
        return binding!!
    }

    /**
     * The host sets the ImageCallback that refreshFeed notifies on each refresh.
     */
    fun setListener(listener: ImageCallback) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCarouselsBinding.inflate(inflater, container, false)

        binding?.trackVisibility(FeedSourceName())

        val spinner = getBinding().ivLoadingSpinner

        // The spinner's drawable must be an AnimationDrawable, or this cast throws.
        loaderAnimation = spinner.drawable as AnimationDrawable
        itemSpacing = resources.getDimensionPixelSize(R.dimen.size_8)

        getBinding().frameContainer.setBackgroundResource(R.color.black)

        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        // The animation is stopped and the adapter is detached before the binding is cleared, so
        // the lazily held adapter keeps no reference to the destroyed RecyclerView. super runs
        // last, and the base class then removes the view model as a lifecycle observer.
        loaderAnimation?.stop()
        loaderAnimation = null
        binding?.rvCarouselsRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): CarouselsFragment {
            // The arguments bundle is empty, and newInstance is the only path shown that sets it.
            val args = Bundle()
            val fragment = CarouselsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
