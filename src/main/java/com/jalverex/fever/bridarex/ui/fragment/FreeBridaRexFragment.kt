/*
 * Hosts a seat-selection screen that builds a SeatingPlanViewModel from the booking data and
 * channel arguments. It adds, or finds again, three child fragments: a seating web view, a filters
 * bottom sheet and a basket bottom sheet. Web view, filter and basket callbacks go into the view
 * model or to sibling children. The view model's LiveData streams come back through observers that
 * drive the children, the two sheet behaviors, the filters button and the parent fragment's
 * listeners. Own listener fields are cleared when the view is destroyed and set again on view
 * creation, while parent casts live from attach to detach.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import ui.binding.FreeBridaRexBinding as FragmentFreeBridaRexBinding
import booking2.BookingData
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanFinalized
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionStarted
import com.jalverex.shared_ui.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalverex.webview.utils.Event as Resource
import com.jalverex.webview.utils.EventObserver as ResourceObserver
import ui.listener.LifecycleListener
import ui.listener.ScreenCallbacks
import prilator.ui.CategoriesListener
import prilator.ui.ItemListener
import prilator.ui.ItemsChangedListener
import prilator.ui.SeatSelectionListener
import prilator.ui.PrilaTorView
import prilator.ui.SeatingCallbacks
import prilator.ui.SeatingPlanListener
import bridarex.model.SelectionMode
import bridarex.model.ViewAction
import bridarex.model.ViewEvent
import bridarex.ui.FooterState as AvailabilityEvent
import bridarex.ui.CategoriesAction as FilterEvent
import bridarex.ui.SeatingSessionAction as PaymentEvent
import bridarex.ui.PurchaseAction
import bridarex.ui.ReleaseSeatsUpdateTimer
import bridarex.ui.BridaRexEffect
import bridarex.ui.BridaRexToolbarModel
import bridarex.ui.SeatingPlanViewModel
import bridarex.ui.SessionSelectorAction
import app.extensions.fragmentViewBinding
import app.extensions.gone as makeGone
import app.extensions.visible as makeVisible

/**
 * As SessionSelectorEvents, the fragment receives a callback object through onSessionPicked, and
 * retry, dismiss and back signals that go to the web view child or the view model.
 */
class FreeBridaRexFragment : BaseFragment(), SessionSelectorEvents {

    /**
     * Set only through onSessionPicked. It gets onReset when the web view reports empty, and
     * toolbar models through handleSheetState. onDestroyView nulls it and onViewCreated does not
     * restore it, so it stays null until onSessionPicked is called again.
     */
    internal var bridaRexListener: SeatingCallbacks? = null
    /**
     * Each parent cast is null when the parent fragment lacks that interface. Every call on them
     * uses a safe call, so the matching events are then dropped.
     */
    private var parentSeatingListener: PrilaTorView? = null
    private var parentBasketListener: LifecycleListener? = null
    private var parentFiltersListener: ScreenCallbacks? = null
    /**
     * Child fragment references are reassigned on each view creation, either to a new instance or
     * to the one the child FragmentManager already holds.
     */
    internal var seatingWebViewFragment: SeatingWebViewFragment? = null
    private var filtersBottomSheet: FiltersBottomSheetFragment? = null
    private var basketBottomSheet: BasketBottomSheetFragment? = null

    internal val binding by fragmentViewBinding(FragmentFreeBridaRexBinding::inflate)

    /**
     * Created on first access, which is in observeViewModel. ViewModelProvider returns the same
     * instance for this fragment across configuration changes, so the factory and the argument
     * reads below only matter the first time. The `as String` cast throws if the channel argument
     * is missing.
     */
    internal val viewModel: SeatingPlanViewModel by lazy {
        val channel = requireArguments().getString(ARG_CHANNEL) as String
        // The typed getSerializable overload only exists from API 33 on
        val data = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(ARG_BOOKING_DATA, BookingData::class.java)
        } else {
            // Before API 33 the untyped call is used with a safe cast, so a value of another type
            // also becomes null and reaches the throw below.
            requireArguments().getSerializable(ARG_BOOKING_DATA) as? BookingData
        } ?: throw NullPointerException(
            "Argument not found in key: $ARG_BOOKING_DATA Name: ${BookingData::class.java.simpleName}"
        )

        // The factory receives the booking data and channel that newInstance stored in the
        // arguments.
        ViewModelProvider(this, ViewModelFactory(data, channel))[SeatingPlanViewModel::class.java]
    }

    /**
     * Resolved from the binding on each access, so it follows a rebuilt view; accessing it before
     * onCreateView would fail.
     */
    private val filtersSheetBehavior: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(binding.filtersBottomSheet)

    /**
     * Resolved from the binding on each access, the same as the filters behavior.
     */
    private val basketSheetBehavior: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(binding.basketBottomSheet)

    /**
     * Picking an item hands the new booking data to the view model and closes the dialog. onAction
     * only closes it.
     */
    private val sessionSelectorCallbacks: ItemListener =
        object : ItemListener {
            override fun onItemUpdated(bookingData: BookingData) {
                viewModel.setBookingData(bookingData)
                getSessionSelector().dismiss()
            }

            override fun onAction() = getSessionSelector().dismiss()
        }
    /**
     * The nullable copy is what gets passed to the session selector. onDestroyView clears it and
     * onViewCreated sets it back from the val above.
     */
    private var sessionSelectorListener: ItemListener? = sessionSelectorCallbacks

    /**
     * Filter ids chosen in the filters sheet are forwarded unchanged to the web view's
     * filterSeats.
     */
    private val idsCallbacks: ItemsChangedListener =
        object : ItemsChangedListener {
            override fun onItemsChanged(ids: List<Any>) {
                seatingWebViewFragment?.filterSeats(ids)
            }
        }
    private var idsListener: ItemsChangedListener? = idsCallbacks

    /**
     * Seats selected in the basket are released in the web view. Clearing the basket goes through
     * reloadSeats, which calls the view model's onBackPressed.
     */
    private val basketCallbacks: SeatSelectionListener =
        object : SeatSelectionListener {
            override fun onSeatsSelected(references: List<String>) {
                seatingWebViewFragment?.run { releaseSeats(references) }
            }

            override fun onSelectionCleared() {
                reloadSeats()
            }
        }
    /**
     * Handed to the basket sheet in setupBasketSheet, so it must be set before that call.
     */
    private var basketListener: SeatSelectionListener? = basketCallbacks

    /**
     * Maps web view events onto view model calls. An id being received counts as a deselection and
     * an id being saved counts as a selection. Session expiry triggers onContinueClicked. Raw
     * payloads and session-cleared events are ignored.
     */
    private val webViewCallbacks: SeatingPlanListener =
        object : SeatingPlanListener {
            override fun onSessionStarted(payload: SeatingPlanSessionStarted) = viewModel.onSessionStarted(payload)
            override fun onPayloadReceived(payload: SeatingPlanPayload) {}
            override fun onSessionIdReceived(payload: SeatingPlanSessionIdPayload) = viewModel.onSeatDeselected(payload)
            override fun onSessionIdSaved(payload: SeatingPlanSessionIdPayload) = viewModel.onSeatSelected(payload)
            override fun onEmpty() {
                bridaRexListener?.onReset()
            }
            override fun onFinalized(payload: SeatingPlanFinalized) = viewModel.onSeatingFinalized(payload)
            override fun onSessionExpired() = viewModel.onContinueClicked()
            override fun onSessionCleared() {}
        }
    private var webViewListener: SeatingPlanListener? = webViewCallbacks

    /**
     * Unlike the other callback objects, this one has no nullable copy and is never cleared. The
     * web view child receives the same object on every view creation.
     */
    private val categoriesListener: CategoriesListener =
        object : CategoriesListener {
            override fun onCategoriesAvailable(categories: List<SeatingPlanAvailableCategory>) {
                viewModel.setAvailableCategories(categories)
            }
        }

    /**
     * The three casts run once per attach, because parentFragment does not change while the
     * fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentSeatingListener = parentFragment as? PrilaTorView
        parentBasketListener = parentFragment as? LifecycleListener
        parentFiltersListener = parentFragment as? ScreenCallbacks
    }

    /**
     * The binding delegate inflates the layout on first access to binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Clears the listener fields so children are not handed stale callbacks between views. The val
     * objects themselves stay.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bridaRexListener = null
        webViewListener = null
        sessionSelectorListener = null
        idsListener = null
        basketListener = null
    }

    /**
     * Parent references are dropped before super.onDetach so nothing calls into a detached parent.
     */
    override fun onDetach() {
        parentSeatingListener = null
        parentBasketListener = null
        parentFiltersListener = null
        super.onDetach()
    }

    /**
     * Order matters. Listener fields are restored first because the sheet setup passes them on.
     * Observation starts before children exist, and its handlers use safe calls. setupListeners
     * runs last because it needs seatingWebViewFragment to be set.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The own listeners that onDestroyView cleared are set again for the new view and its
        // children.
        sessionSelectorListener = sessionSelectorCallbacks
        idsListener = idsCallbacks
        basketListener = basketCallbacks
        webViewListener = webViewCallbacks

        observeViewModel()
        setupChildFragments(savedInstanceState)
        setupListeners()
    }

    private fun setupSeatingWebView(savedInstance: Bundle?) {
        // A null saved state with no child under the tag means first creation, so the child is
        // added; after recreation, or when only the view is rebuilt, the FragmentManager still
        // holds it, and adding again would stack a second copy under the same tag.
        if (savedInstance == null && childFragmentManager.findFragmentByTag(TAG_SEATING_WEBVIEW) == null) {
            // commit() is asynchronous, so the field keeps the new instance directly rather than
            // looking it up by tag.
            seatingWebViewFragment = SeatingWebViewFragment.newInstance()

            childFragmentManager.beginTransaction()
                .add(R.id.fl_seating_webview_container, seatingWebViewFragment as Fragment, TAG_SEATING_WEBVIEW)
                .commit()
        } else {
            // If state was saved but no child has the tag, nothing is added and the field becomes
            // null. Every use of the field goes through a safe call.
            seatingWebViewFragment = childFragmentManager.findFragmentByTag(TAG_SEATING_WEBVIEW) as? SeatingWebViewFragment
        }
    }

    /**
     * All three children follow the same rule: add on first creation, otherwise look up by tag.
     */
    private fun setupChildFragments(savedInstance: Bundle?) {
        setupSeatingWebView(savedInstance)
        setupFiltersSheet(savedInstance)
        setupBasketSheet(savedInstance)
    }

    private fun setupFiltersSheet(savedInstance: Bundle?) {
        // Same first-creation test as the web view. The listener below is set in both branches, so
        // a re-found sheet is wired to the current listener too.
        if (savedInstance == null && childFragmentManager.findFragmentByTag(TAG_BOTTOM_FILTER) == null) {
            filtersBottomSheet = FiltersBottomSheetFragment.newInstance()

            childFragmentManager.beginTransaction()
                .add(R.id.filters_bottom_sheet, filtersBottomSheet!!, TAG_BOTTOM_FILTER)
                .commit()
        } else {
            filtersBottomSheet = childFragmentManager.findFragmentByTag(TAG_BOTTOM_FILTER) as? FiltersBottomSheetFragment
        }

        // Passes the field as it is at this moment, which onViewCreated has just restored.
        filtersBottomSheet?.setListener(idsListener)
    }

    private fun setupBasketSheet(savedInstance: Bundle?) {
        if (savedInstance == null && childFragmentManager.findFragmentByTag(TAG_BOTTOM_BASKET) == null) {
            basketBottomSheet = BasketBottomSheetFragment.create()

            childFragmentManager.beginTransaction()
                .add(R.id.basket_bottom_sheet, basketBottomSheet!!, TAG_BOTTOM_BASKET)
                .commit()
        } else {
            basketBottomSheet = childFragmentManager.findFragmentByTag(TAG_BOTTOM_BASKET) as? BasketBottomSheetFragment
        }

        // The basket sheet gets the callbacks that release seats or clear the selection.
        basketBottomSheet?.setListener(basketListener)
    }

    /**
     * Attaches the seating and categories listeners to the web view child. If the child could not
     * be found, nothing is attached.
     */
    private fun setupListeners() {
        seatingWebViewFragment?.run {
            setSeatingPlanListener(webViewListener)
            setCategoriesListener(categoriesListener)
        }

        // The floating button only notifies the view model. Opening the sheet happens when a
        // category event comes back.
        binding.filtersFab.setOnClickListener { viewModel.onSeatsInfoClicked() }
    }

    /**
     * Every stream is bound to viewLifecycleOwner, so observers are removed with the view and
     * added again on the next one. The last two use ResourceObserver, whose Event wrapper gives
     * each value to a handler only once.
     */
    private fun observeViewModel() {
        viewModel.screenState.observe(viewLifecycleOwner, ObserverAdapter(ManageEventFunction(this)))
        viewModel.toolbarState.observe(viewLifecycleOwner, ObserverAdapter(ManageToolbarModelFunction(this)))
        viewModel.progressState.observe(viewLifecycleOwner, ObserverAdapter(ManageLoaderModelFunction(this)))
        viewModel.bridaRexLoadingState.observe(viewLifecycleOwner, ObserverAdapter(ManageEmptyErrorModelFunction(this)))
        viewModel.bridaRexContinueEnableState.observe(viewLifecycleOwner, ObserverAdapter(ManageContinueButtonModelFunction(this)))
        viewModel.priceState.observe(viewLifecycleOwner, ObserverAdapter(ManageContinueButtonTextModelFunction(this)))
        viewModel.releaseSeatsUpdateTimer.observe(viewLifecycleOwner, ObserverAdapter(ManageReleaseSeatsTimerModelFunction(this)))
        viewModel.footerState.observe(viewLifecycleOwner, ObserverAdapter(ManageBasketStateFunction(this)))
        viewModel.sessionSelectorAction.observe(viewLifecycleOwner, ObserverAdapter(ManageCategoriesVisibilityStateFunction(this)))
        viewModel.seatingCategoryState.observe(viewLifecycleOwner, ResourceObserver<FilterEvent> { handleFilterEvent(it) })
        viewModel.bridaRexSessionState.observe(viewLifecycleOwner, ResourceObserver<PaymentEvent> { handleBasketEvent(it) })
    }

    /**
     * ClearSeats empties the basket and then reloads it. AddSeat passes the event's locale as the
     * rate. RemoveSeat calls confirmSession.
     */
    internal fun handleBasketEvent(event: PaymentEvent) {
        when (event) {
            PaymentEvent.ClearSeats -> {
                basketBottomSheet?.clearBasket()
                basketBottomSheet?.reloadBasket()
            }
            is PaymentEvent.AddSeat -> basketBottomSheet?.selectSession(
                session = event.session,
                seatPayload = event.seatPayload,
                rate = event.locale,
            )
            is PaymentEvent.RemoveSeat -> basketBottomSheet?.confirmSession(
                session = event.session,
                seatPayload = event.seatPayload,
            )
        }
    }

    /**
     * Hidden collapses the basket sheet and reloads its contents. Open expands it. Null and other
     * states change nothing. The behavior getter needs a live view.
     */
    internal fun handleAvailabilityEvent(event: AvailabilityEvent?) {
        if (event == AvailabilityEvent.Hidden) {
            basketSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

            basketBottomSheet?.reloadBasket()
        } else if (event == AvailabilityEvent.Open) {
            basketSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Load hands categories and language to the filters sheet. Dismiss sets the sheet expanded and
     * Reset sets it collapsed. Any other value, including null, is ignored.
     */
    internal fun handleFilterEvent(event: FilterEvent?) {
        if (event is FilterEvent.Load) {
            filtersBottomSheet?.loadCategories(
                categories = event.categories,
                localeLanguage = event.localeLanguage,
            )
        } else if (event == FilterEvent.Dismiss) {
            filtersSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (event == FilterEvent.Reset) {
            filtersSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The filters button is hidden while the session selector is open and shown again when it
     * closes.
     */
    internal fun handleFabVisibility(action: SessionSelectorAction) {
        if (action == SessionSelectorAction.Open) {
            binding.filtersFab.makeGone()
        } else if (action == SessionSelectorAction.Close) {
            binding.filtersFab.makeVisible()
        }
    }

    /**
     * Single disables the basket's confirm button and Multiple enables it. Null leaves it
     * unchanged.
     */
    internal fun handleBasketAction(mode: SelectionMode?) {
        if (mode == SelectionMode.Single) {
            basketBottomSheet?.disableConfirm()
        } else if (mode == SelectionMode.Multiple) {
            basketBottomSheet?.enableConfirm()
        }
    }

    /**
     * SeatsSelected puts its amount into the price button string. SeatsCleared restores the plain
     * select-seats label.
     */
    internal fun handleButtonLabel(action: PurchaseAction?) {
        if (action == PurchaseAction.SeatsCleared) {
            basketBottomSheet?.let { it.setConfirmText(getString(R.string.plan_detail__purchase_button__select_seats)) }
        } else if (action is PurchaseAction.SeatsSelected) {
            basketBottomSheet?.let { it.setConfirmText(getString(R.string.plan_detail__button_price_control, action.amount)) }
        }
    }

    /**
     * Started and Stopped are forwarded to the parent as retry and close clicks.
     */
    internal fun handlePurchaseEvent(event: ViewEvent?) {
        if (event == ViewEvent.Started) {
            parentFiltersListener?.onRetryClicked()
        } else if (event == ViewEvent.Stopped) {
            parentFiltersListener?.onCloseClicked()
        }
    }

    /**
     * The effect is taken once (null once handled, e.g. after the view is recreated); a null
     * effect matches no branch and does nothing.
     */
    internal fun handleSeatingState(resource: Resource<out BridaRexEffect?>) {
        val effect = resource.getContentIfNotHandled()

        if (effect == BridaRexEffect.FinishError) {
            parentSeatingListener?.onClear()
        } else if (effect is BridaRexEffect.LoadMap) {
            // The URL in the effect is loaded by the web view child, which then reports back
            // through webViewCallbacks.
            seatingWebViewFragment?.loadMap(effect.url)
        } else if (effect is BridaRexEffect.InitializeState) {
            seatingWebViewFragment?.initialize(effect.state, effect.locale)
        } else if (effect is BridaRexEffect.FinishMap) {
            seatingWebViewFragment?.finishMap()
        } else if (effect is BridaRexEffect.ContinuePurchaseFlow) {
            // Passes the finished booking data up to the parent fragment.
            parentSeatingListener?.onSessionUpdated(effect.bookingData)
        } else if (effect == BridaRexEffect.ShowSessionSelector) {
            getSessionSelector().setListener(sessionSelectorListener)
            getSessionSelector().show(childFragmentManager, TAG_SESSION_SELECTOR)
        }
    }

    /**
     * Open and Close map to the parent's loading started and finished callbacks.
     */
    internal fun handleSessionEvent(action: ViewAction?) {
        if (action == ViewAction.Open) {
            parentBasketListener?.onLoadingStarted()
        } else if (action == ViewAction.Close) {
            parentBasketListener?.onLoadingFinished()
        }
    }

    /**
     * Only the timer's text is shown. Formatting is done before it gets here.
     */
    internal fun handleMessage(timer: ReleaseSeatsUpdateTimer) {
        basketBottomSheet?.showCountdown(timer.timeText)
    }

    /**
     * If onSessionPicked has not been called since the view was created, the model is dropped.
     */
    internal fun handleSheetState(model: BridaRexToolbarModel) {
        bridaRexListener?.onEvent(model)
    }

    /**
     * Public, and also reached from the basket's onSelectionCleared.
     */
    fun reloadSeats() {
        viewModel.onBackPressed()
    }

    override fun onSessionPicked(listener: SeatingCallbacks) {
        bridaRexListener = listener
    }

    override fun onDismissed() {
        viewModel.retryBridaRex()
    }

    /**
     * The Elvis to Unit keeps the return type Unit when the web view child is missing.
     */
    override fun onRetry() = seatingWebViewFragment?.clearSeats() ?: Unit

    override fun onBack() = viewModel.onSelectedDateClicked()

    /**
     * Reuses the dialog registered under the tag, which the FragmentManager keeps across
     * recreation. Otherwise it builds one from the plan of the argument BookingData. The `as
     * BookingData` cast throws if the argument is missing.
     */
    fun getSessionSelector(): SessionSelectorBottomSheetDialogFragment {
        var sessionSelector = childFragmentManager.findFragmentByTag(TAG_SESSION_SELECTOR)
            as? SessionSelectorBottomSheetDialogFragment

        if (sessionSelector == null) {
            val booking = arguments?.getSerializable(ARG_BOOKING_DATA) as BookingData
            sessionSelector = SessionSelectorBottomSheetDialogFragment.newInstance(booking.plan)
            sessionSelector.setListener(sessionSelectorListener)
        }

        return sessionSelector
    }

    companion object {
        private const val TAG_SEATING_WEBVIEW = "SeatingWebViewFragment"
        private const val TAG_SESSION_SELECTOR = "SessionSelectorBottomSheetDialogFragment"
        private const val TAG_BOTTOM_FILTER = "FiltersBottomSheetFragment"
        private const val TAG_BOTTOM_BASKET = "BasketBottomSheetFragment"

        private const val ARG_BOOKING_DATA = "booking_data_arg"
        private const val ARG_CHANNEL = "channel_arg"

        /**
         * Both argument keys set here are required: the viewModel initializer throws without them.
         */
        fun newInstance(
            bookingData: BookingData,
            channel: String,
        ): FreeBridaRexFragment = FreeBridaRexFragment().apply {
            arguments = bundleOf(
                ARG_BOOKING_DATA to bookingData,
                ARG_CHANNEL to channel,
            )
        }
    }
}
