package com.jalverex.fever.events.plan.ui.fragment.detail

import aldeto.WebViewOpener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.cart.CreateCartView
import app.plan.booking.PlanDetailViewModel2
import app.search3.ParameterMap
import app.search3.Parameters
import app.state.PlanDetailBuyButtonEvent
import app.state.PlanDetailBuyButtonPressEvent
import app.state.PlanDetailPlanReviewsState
import app.state.StrategyAction
import app.state.CartAction
import booking2.BookingData
import booking2.ItemToPurchase
import app.state.AboutTheVenueLoadEvent
import app.state.MapVisibility
import app.state.PlanDetailState
import app.state.ReviewsAction
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.events.plan.ui.fragment.userselection.UserSelectionFragment
import com.jalverex.fever.events.plan.ui.fragment.place.AboutTheVenueFragment
import com.jalverex.fever.events.plan.ui.fragment.place.PlanDetailPlaceFragment
import com.jalverex.fever.events.plan.ui.view.detail.PlanReviewsView
import com.jalverex.shared_ui.common.view.FeverHtmlTextView
import com.jalverex.shared_ui.common.view.TrackedComposeView
import com.jalverex.webview.utils.EventObserver

/**
 * The plan page: the plan's title, venue and description, loaded by [PlanDetailViewModel2] from
 * the arguments that [PlanDetailCommonHolderFragment] hands on, and its places on a map
 * ([PlanDetailPlaceFragment]) with, while its preview is on, the venue's photos and description
 * ([AboutTheVenueFragment]), under its header ([PlanDetailHeaderFragment]: gallery, video and rating). Its sessions,
 * tickets and add-ons are picked in [UserSelectionFragment]; the holder's buy button shows the pick and makes it a cart.
 */
class PlanDetailFragment : Fragment(), PlanDetailNavigation {
    private var content: View? = null

    /** Where the page hands a booking on to be made a cart. */
    var createCartView: CreateCartView? = null

    val viewModel: PlanDetailViewModel2 by lazy {
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST")
        val params = (args.getSerializable("arg_params") as? HashMap<String, Any?>) ?: HashMap()
        ViewModelProvider(
            this,
            PlanDetailViewModelFactory(
                planDetailFragment = this,
                planId = args.getString("arg_plan_id").orEmpty(),
                planSlug = args.getString("arg_plan_shop_id").orEmpty(),
                parameters = args.getSerializable("tracking_info") as? Parameters ?: ParameterMap(),
                startPosition = args.getInt("arg_position_in_calendar"),
                affiliateCode = args.getString("referral_code").orEmpty(),
                extras = params,
                referrer = args.getString("arg_purchase_source").orEmpty(),
            ),
        )[PlanDetailViewModel2::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_plan_detail_page, container, false).also { content = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The venue section comes with the page, so its map is ready by the time the plan does.
        childFragmentManager.findFragmentByTag(PLACES_TAG) ?: childFragmentManager.beginTransaction().replace(R.id.placesPlanDetailFragmentContainer, PlanDetailPlaceFragment.newInstance(), PLACES_TAG).commitNow()
        childFragmentManager.findFragmentByTag(HEADER_TAG) ?: childFragmentManager.beginTransaction().replace(R.id.headerPlanDetailFragmentContainer, PlanDetailHeaderFragment.newInstance(), HEADER_TAG).commitNow()
        @Suppress("UNCHECKED_CAST")
        viewModel.planDetailState.observe(viewLifecycleOwner, FunctionObserver(ManageUIStateFunction(this) as (Any?) -> Unit))
        // The page's session selection: its venue picker reports the picked venue to the view model.
        view.findViewById<ComposeView>(R.id.userSelectionComposeContainer).setContent { SessionSelectorContent(this).invoke() }
        @Suppress("UNCHECKED_CAST")
        viewModel.planReviewsState.observe(viewLifecycleOwner, FunctionObserver(PlanReviewsStateFunction(this) as (Any?) -> Unit))
        @Suppress("UNCHECKED_CAST")
        viewModel.aboutTheVenueState.observe(viewLifecycleOwner, FunctionObserver(ManageAboutTheVenueStateFunction(this) as (Any?) -> Unit))
        @Suppress("UNCHECKED_CAST")
        viewModel.aboutTheVenueEvent.observe(viewLifecycleOwner, FunctionObserver(ManageAboutTheVenueEventFunction(this) as (Any?) -> Unit))
        viewModel.selectedPlace.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.plan_detail_place).text = it.name }
        viewModel.buyButtonEvent.observe(viewLifecycleOwner, BuyButtonEventFunction(this))
        viewModel.buyButtonPressEvent.observe(viewLifecycleOwner, EventObserver(BuyButtonPressEventFunction(this)))
        (childFragmentManager.findFragmentByTag(USER_SELECTION_TAG) as? UserSelectionFragment)?.setListener(userSelectionListener)
        // The plan's user photo gallery: its view model shows it when the gallery is on and the plan has enough photos.
        val gallery = view.findViewById<TrackedComposeView>(R.id.tcv_user_photo_gallery)
        gallery.setContent { UserPhotoGalleryWrapper(this, gallery).invoke() }
    }

    override fun onDestroyView() {
        content = null
        super.onDestroyView()
    }

    /** The holder's buy button, pressed. */
    override fun closeDetail() {
        viewModel.onBuyButtonPressed()
    }

    override fun refresh() {
        viewModel.refreshPlan()
    }

    override fun onEventReceived(createCartView: CreateCartView) {
        this.createCartView = createCartView
    }

    fun manageUIState(state: PlanDetailState) {
        val content = content ?: return
        when (state) {
            is PlanDetailState.Loaded -> {
                val plan = state.plan
                content.findViewById<TextView>(R.id.plan_detail_title).text = plan.title
                content.findViewById<TextView>(R.id.plan_detail_place).text =
                    plan.places.filterNot { it.isHidden }.joinToString(" · ") { it.name }
                content.findViewById<FeverHtmlTextView>(R.id.tvPlanDetailDescription).setHtml(plan.description)
                val positionInCalendar = requireArguments().getInt("arg_position_in_calendar")
                (childFragmentManager.findFragmentByTag(HEADER_TAG) as PlanDetailHeaderFragment).bindPlan(plan, positionInCalendar)
                val places = childFragmentManager.findFragmentByTag(PLACES_TAG) as PlanDetailPlaceFragment
                places.loadPlan(plan, positionInCalendar, requireArguments().getSerializable("tracking_info") as? Parameters)
                showUserSelection(plan)
                content.visibility = View.VISIBLE
            }
            PlanDetailState.Loading -> content.visibility = View.INVISIBLE
            PlanDetailState.Empty -> {
                content.visibility = View.INVISIBLE
                Toast.makeText(requireContext(), R.string.error_case__generic__subtitle, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showUserSelection(plan: Plan) {
        if (childFragmentManager.findFragmentByTag(USER_SELECTION_TAG) != null) return
        val selection = UserSelectionFragment.newInstance(plan, requireArguments().getString("arg_channel"), requireArguments().getSerializable("tracking_info") as? Parameters ?: ParameterMap())
        selection.setListener(userSelectionListener)
        childFragmentManager.beginTransaction().replace(R.id.userSelectionFragmentContainer, selection, USER_SELECTION_TAG).commitNow()
    }

    /** The selection's venue and booking reach the view model; its errors show in the holder's error alert. */
    private val userSelectionListener = object : UserSelectionFragment.Listener {
        override fun onPlaceSelected(place: PlanDetailPlace) = viewModel.selectPlace(place)
        override fun onBookingDataUpdated(bookingData: BookingData) = viewModel.onBookingDataUpdated(bookingData)
        override fun onErrorMessage(message: String?) { createCartView?.showError(message) }
        override fun onSelectionCleared() = Unit
        override fun onItemsChanged(items: List<ItemToPurchase<*>>) = Unit
        override fun onSessionSelectorShown() = Unit
        override fun onSessionSelectorReady() = Unit
        override fun onAddOnsHidden() = Unit
        override fun onAddOnsShown() = Unit
    }

    /** The buy button shows the plan's purchase strategy, and then the selection through it. */
    internal fun manageBuyButtonEvent(event: PlanDetailBuyButtonEvent) {
        when (event) {
            is StrategyAction.Init -> createCartView?.showPage(event.strategy)
            is StrategyAction.Update -> createCartView?.openScreen(event.bookingData, event.strategy)
            StrategyAction.Disable -> Unit
        }
    }

    /** The selection the buy button was pressed for is made a cart, as the shop's packs are. */
    internal fun manageBuyButtonPressEvent(event: PlanDetailBuyButtonPressEvent) {
        if (event is CartAction.CreateCart) createCartView?.createCart(event.bookingData, event.trackingInfo)
    }

    internal fun managePlanReviewsState(state: PlanDetailPlanReviewsState) {
        val reviews = content?.findViewById<PlanReviewsView>(R.id.cl_plan_reviews) ?: return
        when (state) {
            is ReviewsAction.Show -> {
                reviews.bindReviews(R.plurals.plan_detail__reviews__count, state.planReviews)
                reviews.visibility = View.VISIBLE
            }
            ReviewsAction.Hidden -> reviews.visibility = View.GONE
        }
    }

    internal fun manageAboutTheVenueState(state: MapVisibility) {
        content?.findViewById<View>(R.id.tfl_about_the_venue)?.visibility = if (state == MapVisibility.Show) View.VISIBLE else View.GONE
    }

    /** Shows the event's venue in the venue section, opening the section's screen the first time; a venue without a preview hides it. */
    fun manageAboutTheVenueEvent(event: AboutTheVenueLoadEvent) {
        val venue = childFragmentManager.findFragmentByTag(VENUE_TAG) as? AboutTheVenueFragment
        if (venue == null) {
            val opened = AboutTheVenueFragment.newInstance(event.plan, event.place)
            opened.setListener { manageAboutTheVenueState(MapVisibility.Hide) }
            childFragmentManager.beginTransaction().replace(R.id.tfl_about_the_venue, opened, VENUE_TAG).commitNow()
        } else {
            venue.setListener { manageAboutTheVenueState(MapVisibility.Hide) }
            manageAboutTheVenueState(MapVisibility.Show)
            venue.selectPlace(event.place)
        }
    }

    companion object {
        private const val VENUE_TAG = "AboutTheVenueFragment"
        private const val PLACES_TAG = "PlanDetailPlaceFragment"
        private const val HEADER_TAG = "PlanDetailHeaderFragment"
        private const val USER_SELECTION_TAG = "UserSelectionFragment"

        /** The opener of the plan's web pages, built with a navigator working from this fragment. */
        fun getTrackingServiceOf(fragment: PlanDetailFragment): WebViewOpener =
            PlanDetailViewModelLambda(fragment, fragment).invoke()
    }
}
