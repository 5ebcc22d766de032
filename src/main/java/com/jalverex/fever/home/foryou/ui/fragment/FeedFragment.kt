/*
 * Runs a home feed screen: it fills Compose slots for a search bar, a toolbar and a wallet banner,
 * places a carousels child fragment in a container, and reacts to LiveData streams from a
 * FeedViewModel. onCreateView sets up the search bar and the first-visit timestamp, and
 * onViewCreated registers the view model as a lifecycle observer and subscribes each stream with
 * viewLifecycleOwner, so the subscriptions end with the view. Navigation, filter and post-purchase
 * events are routed to activities, to tab changes on MainActivity, or to dialogs added through
 * childFragmentManager. Some dialog dismissals call back into the view model so it can load the
 * next step.
 */
package com.jalverex.fever.home.foryou.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.SourceName
import analytics2.AnalyticsEvent
import analytics2.AnalyticsTracker
import com.jalverex.fever.R
import com.jalverex.fever.data.model.rate.RatePlan
import com.jalverex.fever.data.model.ticket.Ticket
import ui.binding.ForYouBinding as FragmentForYouBinding
import com.jalverex.fever.home.profile.ui.fragment.TicketShortcutFragment
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.loyalty.ui.activity.LoyaltyInfoActivity
import com.jalverex.fever.loyalty.ui.fragment.LoyaltyOnboardingFragment
import com.jalverex.fever.loyalty.ui.fragment.LoyaltyPointsOnboardingFragment
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import com.jalverex.fever.search.ui.activity.SearchActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity
import com.jalverex.fever.vouchers.ui.activity.ReferralVoucherActivity
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import com.jalverex.shared_ui.compose.components.filters.FiltersFragmentComposeContainer
import app.ticket.mapper.ServiceLocator
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import com.jalverex.webview.utils.Event as Resource
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.show
import app.feed.viewmodel.FeedViewModel
import app.feed.viewmodel.NavigationTarget.GoToSearch as NavigateToSearch
import app.feed.viewmodel.FiltersCalendar as NavigateToFiltersCalendar
import app.feed.viewmodel.FiltersCategories as NavigateToFiltersCategories
import app.feed.viewmodel.NavigationCommand
import app.feed.viewmodel.NavigationCommand.NavigateToLoyaltyInfo
import app.feed.viewmodel.NavigationCommand.NavigateToSearchScreen
import app.feed.viewmodel.NavigationCommand.NavigateToWalletDetail
import app.feed.viewmodel.PostPurchaseAction
import app.feed.viewmodel.WalletBannerInfoUI as WalletBannerInfo
import app.feed.viewmodel.ScreenState
import app.feed.viewmodel.WalletBannerState
import app.search.filters.PreSelectedFilterParams
import homefragments.FragmentFactory
import app.imagelist.ImageAdapter
import app.imagelist.ImageCallback
import component.AppComponent
import app.bottomnav.BottomNavDestination as FeedItem
import onboarding.OnboardingCallback
import session.SessionPreferences
import ui.theme.IgniteTheme as TaxDetailScaffold
import app.dorralio.DorraLioPreview

class FeedFragment : BaseFragment(), ImageCallback {

    companion object {
        /**
         * Attaches an empty Bundle so that arguments is non-null from the start.
         */
        fun newInstance(): FeedFragment {
            return FeedFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Despite its name this holds SessionPreferences, and it is read only for the tooltip
     * timestamp in recordFirstVisit.
     */
    private val analytics: SessionPreferences = AppComponent.get().sessionPreferences()
    /**
     * Set from outside through setUpdateProfileListener; while it is null, a NavigateBack command
     * has no effect.
     */
    private var updateProfileListener: UpdateProfileListener? = null
    /**
     * Used only to build a carousels fragment when none is found under its tag.
     */
    private val feedRepository: FragmentFactory = AppComponent.get().homeComponent().fragmentFactory

    /**
     * onCreateView returns this binding's root, so the views it holds are in place before any of
     * the observe and setup methods run.
     */
    private val binding: FragmentForYouBinding by fragmentViewBinding(FragmentForYouBinding::inflate)
    /**
     * The factory ignores modelClass and always builds a FeedViewModel, which makes the unchecked
     * cast hold only because the get call asks for FeedViewModel. Because the provider is scoped
     * to this fragment, repeated access returns the same stored instance.
     */
    internal val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FeedViewModel() as T
        }).get(FeedViewModel::class.java)
    }
    /**
     * Fetched from the service locator's root scope, passing null for the other two arguments;
     * this class uses it only to start the FeedLoadTime measurement.
     */
    private val tracker: AnalyticsTracker =
        ServiceLocator.current().registry().rootScope().get(AnalyticsTracker::class, null, null)

    /**
     * Lets a host hear about NavigateBack commands.
     */
    interface UpdateProfileListener {
        fun onProfileUpdated()
    }

    /**
     * The lazy adapter lives as long as this fragment object, and observeFeedItems attaches it to
     * each newly created recyclerView.
     */
    private val adapter: ImageAdapter by lazy { ImageAdapter() }

    /**
     * Each emitted list of ticket strings replaces the adapter's contents through submitList.
     */
    private fun observeFeedItems() {
        binding.recyclerView.adapter = adapter
        viewModel.getActiveTickets().observe(viewLifecycleOwner) { items: List<String> ->
            adapter.submitList(items)
        }
    }

    /**
     * Both callbacks are wired only when loadCarouselsFragment returns a FeedDataFragment. When
     * the cast yields null, neither refresh nor item clicks reach this fragment.
     */
    private fun setupCarousels() {
        loadCarouselsFragment()?.apply {
            // The label is needed because inside apply, this is the child fragment and not
            // FeedFragment.
            setRefreshCallback { this@FeedFragment.viewModel.reloadLoyaltyInfo() }
            // Each of the five destinations selects the tab of the same name. The when has no else
            // branch, so any other destination is ignored.
            setItemCallback { item: FeedItem ->
                when {
                    item == FeedItem.ForYou -> selectTab(Tab.ForYou())
                    item == FeedItem.Search -> selectTab(Tab.Search())
                    item == FeedItem.Favorites -> selectTab(Tab.Favorites())
                    item == FeedItem.Tickets -> selectTab(Tab.Tickets())
                    item == FeedItem.Profile -> selectTab(Tab.Profile())
                }
            }
        }
    }

    private fun configureSearchBar() {
        binding.composeSearchView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment's view and not to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { TaxDetailScaffold { SearchBarContent() } }
        }
    }

    private fun recordFirstVisit() {
        // -1 marks an unset value. A stored -1 becomes the current time, and any other stored
        // value stays, so only the first visit is recorded.
        if (analytics.timeForNextTooltip == -1L) {
            analytics.timeForNextTooltip = System.currentTimeMillis()
        }
    }

    private fun configureWalletBanner(walletBannerInfo: WalletBannerInfo) {
        binding.composeWalletBanner.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // setContent runs again on every Show state, replacing the banner with the latest info
            // before making it visible.
            setContent { TaxDetailScaffold { WalletBannerContent(walletBannerInfo = walletBannerInfo) } }
            show()
        }
    }

    private fun openCitySelection() {
        // Starts city selection for a result, with request code 1.
        CitySelectionActivity.startForResult(requireActivity(), this, 1)
    }

    private fun openAboutFeverClub(c: NavigateToLoyaltyInfo) {
        // The URL comes from the string resource carried by the command, and the page title is a
        // fixed string resource.
        DynamicWebViewActivity.start(requireActivity(), getString(c.urlRes), getString(R.string.purchased_tickets__loyalty__about_fever_club))
    }

    private fun openLoyaltyInfo() {
        LoyaltyInfoActivity.start(requireActivity(), eventSource = SourceName.SOURCE_FEED)
    }

    /**
     * When the fragment has no activity nothing starts. The expression's value, the activity or
     * null, is not used by any caller.
     */
    private fun openReferralVouchers() = activity?.apply {
        ReferralVoucherActivity.launch(this, SourceName.SOURCE_FEED)
    }

    private fun openSearch(filter: NavigateToSearchScreen) {
        SearchActivity.start(activity, filter.showBackButton, filter.showKeyboard)
    }

    /**
     * A null activity skips the call. The cast needs any non-null host to be a MainActivity.
     */
    private fun selectTab(tab: Tab) {
        (activity as MainActivity?)?.selectTab(tab)
    }

    private fun selectTicketsTab() {
        (activity as MainActivity?)?.selectTab(Tab.Tickets())
    }

    private fun selectExploreTab() {
        (activity as MainActivity?)?.selectTab(Tab.Search())
    }

    private fun openDorraLio(walletPreview: DorraLioPreview) {
        activity?.apply {
            DorraLioDetailActivity.start(this, walletPreview, SourceName.SOURCE_FEED)
        }
    }

    private fun observeEvents() {
        // Constant commands are matched with == and commands that carry data with is. A command
        // that matches no branch is ignored.
        viewModel.getViewActions().observe(viewLifecycleOwner, ObserverWrapper { event ->
            when {
                event == NavigationCommand.NavigateBack -> notifyProfileUpdated()
                event == NavigationCommand.NavigateToFeed -> selectExploreTab()
                event is NavigateToSearchScreen -> openSearch(event)
                event is NavigateToLoyaltyInfo -> openAboutFeverClub(event)
                event == NavigationCommand.NavigateToTickets -> openLoyaltyInfo()
                event == NavigationCommand.NavigateToProfile -> openReferralVouchers()
                event == NavigationCommand.NavigateToCalendar -> selectTicketsTab()
                event is NavigationCommand.NavigateUp -> openCitySelection()
                event is NavigateToWalletDetail -> openDorraLio(event.walletPreview)
            }
        })
    }

    private fun observeFilterEvents() {
        viewModel.getModalEvents().observe(viewLifecycleOwner, ObserverWrapper { filterEvent ->
            when {
                filterEvent is NavigateToSearch -> {
                    // The boolean order matches openSearch, showBackButton then showKeyboard, so
                    // search opens with a back button and no keyboard.
                    SearchActivity.start(activity, true, false, filterEvent.preSelectedFilterParams)
                }
                filterEvent is NavigateToFiltersCalendar -> {
                    // The calendar and categories events each turn on exactly one of the two
                    // filter sections.
                    showFiltersPicker(showDateFilter = true, showCategoriesFilter = false, filterEvent.preSelectedFilterParams)
                }
                filterEvent is NavigateToFiltersCategories -> {
                    showFiltersPicker(showDateFilter = false, showCategoriesFilter = true, filterEvent.preSelectedFilterParams)
                }
            }
        })
    }

    /**
     * Only sets the toolbar's Compose content once; no LiveData is observed here.
     */
    private fun observeHighlightedFeatureState() {
        binding.composeToolBar.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { TaxDetailScaffold { HighlightedFeatureContent() } }
        }
    }

    private fun observeInformationPopups() {
        viewModel.getNavigationEvents().observe(viewLifecycleOwner) { informationPopupEvent: Resource<out PostPurchaseAction> ->
            val action = informationPopupEvent.peekContent()
            // The loyalty dialogs lead to checkRatePlanAndLoad when closed, and the rate dialog
            // leads to reloadShortcutTicket. The ticket shortcut has no follow-up.
            when {
                action is PostPurchaseAction.TicketShortcut -> showTicketShortcut(action.ticket)
                action is PostPurchaseAction.RatePostPlan -> showRatePostPlan(action.ratePlan)
                action is PostPurchaseAction.LoyaltyCashbackOnboarding -> showLoyaltyOnboarding()
                action is PostPurchaseAction.LoyaltyPointsOnboarding -> showLoyaltyPointsOnboarding()
            }
        }
    }

    private fun observeWalletBanner() {
        viewModel.getScreenState().observe(viewLifecycleOwner) { screenState ->
            val state = (screenState as? ScreenState.Content)?.walletBannerState ?: WalletBannerState.WalletBannerHidden
            // A safe cast, so a non-MainActivity host still gets the banner update while the
            // activity notice is skipped.
            val mainActivity = activity as? MainActivity
            when {
                state == WalletBannerState.WalletBannerHidden -> {
                    binding.composeWalletBanner.hide()
                    mainActivity?.setWalletBannerVisible(isVisible = false)
                }
                state is WalletBannerState.Show -> {
                    configureWalletBanner(state.walletBannerInfo)
                    mainActivity?.setWalletBannerVisible(isVisible = true)
                }
            }
        }
    }


    private fun notifyProfileUpdated() {
        updateProfileListener?.onProfileUpdated()
    }

    private fun loadCarouselsFragment(): FeedDataFragment? {
        // The child fragment manager is used so the carousels belong to this fragment's view.
        val ft = childFragmentManager.beginTransaction()
        // Reuse an existing carousels fragment, otherwise create a new one
        val feedFragment = childFragmentManager
            .findFragmentByTag("CAROUSELS_FRAGMENT_TAG") as? CarouselsFragment
            ?:feedRepository.createCarousels()

        // Reuses the same tag so a later call, for example after the view is recreated, finds this
        // instance again.
        ft.replace(
            binding.fragmentContainer.id,
            feedFragment,
            "CAROUSELS_FRAGMENT_TAG"
        )
        // commit schedules the transaction, so the child is not attached yet when the callbacks
        // are set on it.
        ft.commit()

        (feedFragment as? CarouselsFragment)?.setListener(this)
        // Returns null when the fragment is not a FeedDataFragment, and setupCarousels then skips
        // its callbacks.
        return feedFragment as? FeedDataFragment
    }

    private fun showFiltersPicker(
        showDateFilter: Boolean,
        showCategoriesFilter: Boolean,
        filterParams: PreSelectedFilterParams
    ) {
        FiltersFragmentComposeContainer.newInstance(showDateFilter, showCategoriesFilter, filterParams).apply {
            show(this@FeedFragment.childFragmentManager, "FILTERS_PICKER_DIALOG")
            // Assigned right after show, whose transaction is only scheduled. Applying opens
            // search with back button on, keyboard off and the chosen filter parameters.
            onApplyListener = {
                this@FeedFragment.activity?.let { applyListenerActivity ->
                    SearchActivity.start(applyListenerActivity, true, false, it)
                }
            }
        }
    }

    private fun showLoyaltyOnboarding() {
        // Shown only while the fragment is added and its activity exists and is not finishing.
        if (isAdded && activity != null && requireActivity().isFinishing != true) {
            val fragment = LoyaltyOnboardingFragment()
            childFragmentManager
                .beginTransaction()
                ?.add(fragment, "LoyaltyOnboardingTag")
                ?.commit()
            // Closing this dialog asks the view model to check the rate plan, which can lead to
            // the rate dialog.
            fragment.setDismissListener(object : LoyaltyOnboardingFragment.DismissListener {
                override fun onDismiss() {
                    viewModel.checkRatePlanAndLoad()
                }
            })
        }
    }

    private fun showLoyaltyPointsOnboarding() {
        if (isAdded && activity != null && requireActivity().isFinishing != true) {
            LoyaltyPointsOnboardingFragment()
                .apply {
                    // The transaction goes on the back stack under this name so onFinished can pop
                    // exactly this entry.
                    show(
                        this@FeedFragment.childFragmentManager
                            .beginTransaction()
                            .addToBackStack("LOYALTY_POINTS_ONBOARDING_TAG"),
                        "LOYALTY_POINTS_ONBOARDING_TAG"
                    )
                    setCallback(object : OnboardingCallback {
                        override fun onFinished() {
                            // POP_BACK_STACK_INCLUSIVE also removes the named entry itself, taking
                            // the dialog away before the rate plan check.
                            this@FeedFragment.childFragmentManager.popBackStack("LOYALTY_POINTS_ONBOARDING_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            viewModel.checkRatePlanAndLoad()
                        }
                    })
                }
        }
    }

    private fun showRatePostPlan(ratePlan: RatePlan) {
        RatePostPlanDialogFragment.newInstance(ratePlan = ratePlan).also { dialog ->
            childFragmentManager
                .beginTransaction()
                ?.add(dialog, "RATE_POST_PLAN")
                ?.commit()
            // Closing the rating dialog asks for the shortcut ticket, which can lead to
            // showTicketShortcut.
            dialog.setListener(object : RatePostPlanDialogFragment.DismissListener {
                override fun onDismiss() {
                    viewModel.reloadShortcutTicket()
                }
            })
        }
    }

    private fun showTicketShortcut(ticket: Ticket) {
        // Added with an empty tag and no listener, so nothing follows its dismissal.
        TicketShortcutFragment
            .newInstance(ticket)
            .also { dialog ->
                childFragmentManager
                    .beginTransaction()
                    ?.add(dialog, "")
                    ?.commit()
            }
    }

    fun setUpdateProfileListener(mUpdateProfileListener: UpdateProfileListener) {
        updateProfileListener = mUpdateProfileListener
    }

    /**
     * Called back by the carousels after image changes, and it reloads rate plans.
     */
    override fun onImagesChanged() {
        viewModel.reloadRatePlans()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts the load-time measurement before the view exists.
        tracker.startTrack(AnalyticsEvent.FeedLoadTime)
        configureSearchBar()
        recordFirstVisit()

        return binding.root
    }

    /**
     * Undoes the addObserver made in onViewCreated, so each view lifetime keeps one registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so loyalty status refreshes each time the screen returns to the
        // foreground.
        viewModel.refreshLoyaltyStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is attached to the lifecycle before the streams are observed.
        // setupCarousels runs last, once the container view exists.
        lifecycle.addObserver(viewModel)
        observeFeedItems()
        observeInformationPopups()
        observeEvents()
        observeHighlightedFeatureState()
        observeFilterEvents()
        observeWalletBanner()
        setupCarousels()
    }
}
