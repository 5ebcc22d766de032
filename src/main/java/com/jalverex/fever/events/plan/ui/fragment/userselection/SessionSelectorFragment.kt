/*
 * Turns a selector view model's LiveData streams into calls on a registered SelectorListener and
 * into a stack of selector views keyed by level index. observeViewModel, started from
 * onViewCreated, subscribes every stream with viewLifecycleOwner. Content events add, update or
 * prune selector levels, and calendar states build a Compose calendar. Loading, error, add-on and
 * selection states are forwarded to the listener. selectorViews is read and pruned here, but this
 * class never puts entries into it. The listener is set through setSelectorListener and cleared in
 * onDestroyView, and every listener call is skipped while it is null.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import booking2.BookingData
import booking2.ItemToPurchase
import calendar.CalendarView
import calendar2.CalendarFilterState
import calendar2.SingleDateSelectionState
import calendar2.rememberCalendarState
import style.CalendarStyle
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import app.booking.selection.AddOnsData
import app.booking.selection.CalendarState as CalendarSelectorState
import app.booking.selection.ErrorState
import app.booking.selection.ProgressVisibility
import app.booking.selection.SelectorDataProperties
import app.booking.selection.Effect as SessionSelectorUIContentState
import app.booking.selection.SelectorViewModelBase as SessionSelectorViewModel
import app.booking.selection.ToggleState
import app.booking.selection.SelectedItem as UserSelectionState
import selector.SelectorView
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.webview.utils.EventObserver
import ui.theme.CalendarSurface
import ui.theme.IgniteTheme

abstract class SessionSelectorFragment : BaseFragment() {

    /**
     * Readable from outside but assignable only through setSelectorListener; it is null before
     * that call and after onDestroyView, and then every forwarded event is dropped.
     */
    var listener: SelectorListener? = null
        private set
    /**
     * Keyed by selector level index, where a higher key is a deeper level; removing from an index
     * always removes that level and every key above it.
     */
    val selectorViews = mutableMapOf<Int, SelectorView<*>>()

    /**
     * Source of every observed stream, and the target of user actions such as month change, date
     * tap, place selection and retry.
     */
    abstract val viewModel: SessionSelectorViewModel

    abstract fun onItemsLoaded(
        genericErrorMessage: String,
        items: List<ItemToPurchase<Session>>
    )

    /**
     * Receives the freshly built calendar ComposeView from addNewCalendar; where it is placed is
     * up to the subclass.
     */
    abstract fun addSelectorView(rootView: View)
    /**
     * Called once for each entry being dropped, before its key is deleted from selectorViews.
     */
    protected abstract fun removeSelectorView(selector: SelectorView<*>)
    abstract fun <T> addSelector(updatedState: SelectorDataProperties<T>)
    protected abstract fun onToggleEnabled()
    protected abstract fun onToggleDisabled()

    internal fun addOnsStateChanged(addOnsData: AddOnsData) {
        listener?.showAddOns(addOnsData.addOns, addOnsData.hasManualPagination)
    }

    /**
     * A null toggle state, or any other value, leaves the view unchanged.
     */
    internal fun toggleStateChanged(toggleState: ToggleState?) {
        when (toggleState) {
            ToggleState.Enabled -> onToggleEnabled()
            ToggleState.Disabled -> onToggleDisabled()
            else -> {}
        }
    }

    /**
     * Only new-calendar and error states act; any other calendar state is ignored.
     */
    internal fun manageCalendarState(state: CalendarSelectorState) {
        when(state) {
            is CalendarSelectorState.LoadNewCalendar -> addNewCalendar(state)
            is CalendarSelectorState.ShowError -> listener?.showError(state.errorMessage)
            else -> {}
        }
    }

    /**
     * The event's contents are not read; its arrival alone is reported to the listener as
     * onPlaceNotFound.
     */
    internal fun manageErrorEvent(errorPlaceNotFoundEvent: SessionSelectorViewModel.ErrorPlaceNotFoundEvent) {
        listener?.onPlaceNotFound()
    }

    /**
     * A null or unrecognized error state does nothing.
     */
    internal fun errorStateChanged(error: ErrorState?) {
        if (error is ErrorState.ShowError) {
            listener?.showError(error.errorMessage)
        } else if (error == ErrorState.ShowErrorEmptyCase) {
            listener?.showEmptyError()
        }
    }

    internal fun itemToPurchaseStateChanged(itemToPurchase: ItemToPurchase<Session>) {
        listener?.onItemSelected(itemToPurchase)
    }

    /**
     * Only the two explicit progress values act; null is ignored.
     */
    internal fun loadingStateChanged(progress: ProgressVisibility?) {
        if (progress == ProgressVisibility.HideProgress) {
            listener?.hideProgress()
        } else if (progress == ProgressVisibility.ShowProgress) {
            listener?.showProgress()
        }
    }

    /**
     * EmptyLevel takes the lowest key whose view type equals action.type and removes from there.
     * For example, keys 0, 1 and 2 with types A, B and B plus an action type of B give minimum 1,
     * so 1 and 2 go and 0 stays. If no type matches, nothing is removed.
     */
    internal fun manageUIContentState(action: SessionSelectorUIContentState) {
        if (action == SessionSelectorUIContentState.NoSessions) {
            listener?.onBookingUpdated(BookingData())
        } else if (action is SessionSelectorUIContentState.SessionsLoaded) {
            onSelectorLoaded(action.properties)
        } else if (action is SessionSelectorUIContentState.EmptyLevel) {
            selectorViews.filterValues { it.type == action.type }.keys.minOrNull()?.let(::removeSelectorsFrom)
        } else if (action == SessionSelectorUIContentState.ShowError) {
            removeAllSelectors()
            listener?.onSessionsCleared()
        }
    }

    /**
     * Keys are collected first and deleted after the loop, because removing from the map while
     * iterating it would throw ConcurrentModificationException.
     */
    private fun removeAllSelectors() {
        val outdatedSelectors = mutableListOf<Int>()
        selectorViews.forEach {
            outdatedSelectors.add(it.key)
            removeSelectorView(it.value)
        }
        outdatedSelectors.forEach {
            selectorViews.remove(it)
        }
    }


    /**
     * Same two-pass removal, limited to keys at or above index; with keys 0, 1 and 2 and an index
     * of 1, levels 1 and 2 are removed.
     */
    private fun removeSelectorsFrom(index: Int) {
        val deadSelectors = mutableListOf<Int>()
        selectorViews.forEach {
            if (it.key >= index) {
                deadSelectors.add(it.key)
                removeSelectorView(it.value)
            }
        }
        deadSelectors.forEach {
            selectorViews.remove(it)
        }
    }

    @SuppressLint("NewApi")
    private fun renderNewCalendar(inflatedView: ComposeView, state: CalendarSelectorState.LoadNewCalendar) {
        inflatedView.setContent {
            // Disposing on view-tree lifecycle destruction stops the composition from outliving
            // the fragment's view.
            inflatedView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            CalendarSurface {
                // Availability per date and the selected date come from view model state, while
                // month changes and day taps are sent back to the view model, which closes the
                // loop.
                CalendarView(
                    calendarViewState = CalendarFilterState(
                        filterHeader = CalendarFilterState.FilterHeader.HideFilterHeader,
                        monthHeader = CalendarFilterState.MonthHeader.MultipleMonthHeader,
                        dateSelection = CalendarFilterState.DateSelection.SingleDateSelection,
                        bottomDivider = CalendarFilterState.BottomDivider.ShowBottomDivider,
                        footerRedLineCaption = CalendarFilterState.FooterRedLineCaption.ShowFooterCaption(
                            label = stringResource(id = R.string.plan_detail__calendar__low_availability_label)
                        ),
                        calendarState = rememberCalendarState(
                            currentMonth = state.selectedMonth,
                            startMonth = state.firstMonth,
                            endMonth = state.lastMonth
                        ),
                        calendarSingleDateSelectionState = SingleDateSelectionState(
                            today = state.today,
                            singleDateSelectionState = viewModel.availabilityByDate,
                            selectedDateState = viewModel.selectedDate
                        ),
                    ),
                    enabled = state.enableUserScroll,
                    calendarStyle = CalendarStyle(),
                    onMonthChanged = { viewModel.selectMonth(it) },
                    onDayClick = { viewModel.selectDate(it) },
                )
            }
        }
    }

    /**
     * Every LoadNewCalendar builds a new ComposeView; this method does not record it in
     * selectorViews.
     */
    private fun addNewCalendar(state: CalendarSelectorState.LoadNewCalendar) {
        val rootView = ComposeView(requireContext())
        renderNewCalendar(rootView, state)
        addSelectorView(rootView)
    }

    /**
     * Starts the first data load for the chosen place; results arrive later through the observed
     * streams.
     */
    fun onPlaceSelected(place: PlanDetailPlace) {
        viewModel.fetchDataFromFirstTime(place)
    }

    /**
     * closeEvent and availabilityResult are wrapped in EventObserver. The other streams deliver
     * values directly, to method references or to function objects that hold this fragment.
     */
    private fun observeViewModel() {
        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver(::manageErrorEvent))
        viewModel.availabilityResult.observe(viewLifecycleOwner, EventObserver(::manageUIContentState))
        viewModel.selectorResult.observe(viewLifecycleOwner, ::manageUserSelectionState)
        viewModel.calendarState.observe(viewLifecycleOwner, ::manageCalendarState)
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateFunction(this))
        viewModel.errorState.observe(viewLifecycleOwner, ErrorStateFunction(this))
        viewModel.contentState.observe(viewLifecycleOwner, AvailabilityStateFunction(this))
        viewModel.sessionsState.observe(viewLifecycleOwner, ItemToPurchaseStateFunction(this))
        viewModel.addOnsResult.observe(viewLifecycleOwner, AddOnsStateFunction(this))
    }

    /**
     * An empty level gets a new selector. A matching type updates in place. A different type drops
     * that level and all deeper ones, then adds the new selector: level 1 holding type A and a
     * state of type B removes levels 1 and up before addSelector.
     */
    protected open fun <T> onSelectorLoaded(state: SelectorDataProperties<T>) {
        if (selectorViews[state.selectorLevel.index] == null) {
            addSelector(state)
        } else {
            val currentLevelData = selectorViews[state.selectorLevel.index] as SelectorView<T>
            currentLevelData.let {
                if (it.isSameSelectorType(state)) {
                    updateSelector(it, state)
                } else {
                    removeSelectorsFrom(state.selectorLevel.index)
                    addSelector(state)
                }
            }
        }
    }

    private fun <T> updateSelector(
        selector: SelectorView<T>,
        state: SelectorDataProperties<T>
    ) {
        // clearData replaces the current items. Otherwise the new items are appended, with
        // hasSamePosition passed through.
        if (state.clearData) {
            selector.updateItems(state.selectorLevel.items, state.hasAvailableData)
        } else {
            selector.addItems(
                state.selectorLevel.items,
                state.hasSamePosition,
                state.hasAvailableData
            )
        }
    }

    /**
     * Only the level type is compared; items and other properties do not count.
     */
    private fun <T> SelectorView<T>.isSameSelectorType(newSelector: SelectorDataProperties<T>): Boolean {
        return type == newSelector.selectorLevel.type
    }

    /**
     * Open so subclasses can handle more cases; any other selection state is ignored.
     */
    open fun manageUserSelectionState(selectedItem: UserSelectionState) {
        when (selectedItem) {
            is UserSelectionState.SelectedSession -> listener?.onBookingUpdated(selectedItem.bookingData)
            is UserSelectionState.SessionTicketCountUpdated -> listener?.onTicketCountUpdated(
                selectedItem.bookingData
            )
            is UserSelectionState.SelectedNonSessionItem -> listener?.onNonSessionSelected(
                selectedItem.bookingData
            )
            else -> null
        }
    }

    /**
     * The id is handed unchanged to retryLoad.
     */
    fun selectSession(couchingSessionId: Long) {
        viewModel.retryLoad(couchingSessionId)
    }

    /**
     * The flag is handed unchanged to refreshSessions.
     */
    fun updateSessionSelectorHidden(
        hideSessionSelector: Boolean
    ) {
        viewModel.refreshSessions(hideSessionSelector)
    }

    fun setSelectorListener(listener: SelectorListener) {
        this.listener = listener
    }

    /**
     * Drops the reference to the host once the view is gone, so any later forward finds null and
     * does nothing.
     */
    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    /**
     * Observing starts after super, once viewLifecycleOwner exists, and runs again with each new
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    /**
     * Host callbacks; this class reaches them only through the nullable listener property.
     */
    interface SelectorListener {
        fun clearSelection()
        fun showEmptyError()
        fun showProgress()
        fun setHidden(hidden: Boolean)
        fun onSessionsCleared()
        fun showError(errorMessage: String?)
        fun hideProgress()
        fun showItems(sessionsData: List<ItemToPurchase<Session>>)
        fun onBookingUpdated(bookingData: BookingData)
        fun onTicketCountUpdated(bookingData: BookingData)
        fun onNonSessionSelected(bookingData: BookingData)
        fun onPlaceNotFound()
        fun showAddOns(
            addOns: Map<String, List<AddOn>>,
            hasManualPagination: Boolean
        )
        fun onItemSelected(item: ItemToPurchase<Session>)
    }
}
