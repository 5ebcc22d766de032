/*
 * Builds a stack of selector views for a plan's levels, adding one view per loaded level to a
 * shared layout. Their selection, dismiss, retry and option events are routed into a
 * SessionSelectorViewModel built from the plan and channel in the fragment arguments. For the
 * session level it also adds an animated error banner driven by the view model's
 * genericErrorState. It keeps the session scroll view so that loaded purchase items reach it and
 * its ticket count changes reach the view model. When a selector loads, a session level is also
 * turned into purchase items and passed to listener, with the starting session given its minimum
 * ticket count.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.selection.SelectorDataProperties
import app.booking.selection.SelectorVisibility
import app.booking.selection.SessionSelectorViewModel
import app.extensions.fragmentViewBinding
import app.support.intOrZero
import alert.ErrorAlertView as ShowError
import booking2.ItemToPurchase
import selector.SelectorScrollView
import selector.SelectorView
import selector.SelectorViewFactory
import ui.theme.CalendarSurface
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.SelectorLevel
import com.jalverex.fever.data.plan.domain.model.selector.SelectorType
import com.jalverex.fever.data.plan.domain.model.selector.findStartIndex
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import ui.binding.MultiSessionSelectorBinding as FragmentMultiSessionSelectorBinding

class MultiSessionSelectorFragment : SessionSelectorFragment() {

    private val binding by fragmentViewBinding(FragmentMultiSessionSelectorBinding::inflate)

    /**
     * Created on first access through a factory scoped to this fragment; the cast to Plan throws
     * if arguments or "plan_data" are missing, while channel stays null when newInstance got none.
     */
    override val viewModel: SessionSelectorViewModel by lazy {
        val plan = this@MultiSessionSelectorFragment.arguments?.getSerializable("plan_data") as Plan
        val channel = this@MultiSessionSelectorFragment.arguments?.getSerializable("channel") as String?

        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SessionSelectorViewModel(plan = plan, channel = channel) as T
        }.let { factory -> ViewModelProvider(this, factory)[SessionSelectorViewModel::class.java] }
    }

    /**
     * Set only when a session-level selector view is a SelectorScrollView; while it is null,
     * onItemsLoaded skips it.
     */
    private var ticketNumberView: SelectorScrollView<*>? = null

    private fun addGenericErrorView() {
        binding.layout.addView(ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // genericErrorState observer does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val visibility = viewModel.genericErrorState.observeAsState().value

                CalendarSurface {
                    // The banner is visible only for SelectorVisibility.Show; any other state, or
                    // no value yet, hides it with a vertical shrink.
                    AnimatedVisibility(
                        visible = visibility is SelectorVisibility.Show,
                        enter = expandVertically(),
                        exit = shrinkVertically()
                    ) {
                        // The error text comes from the Show state and falls back to an empty
                        // description when the message is null.
                        ShowError(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 16.dp),
                            title = getString(R.string.screen__plan_detail__selector_availability_error__title),
                            description = (visibility as? SelectorVisibility.Show)?.errorMessage.orEmpty(),
                        )
                    }
                }
            }
        })
    }

    private fun <T> populateSessionLevel(level: SelectorLevel<T>) {
        // Every item's value is cast to Session, so this must run only for session levels; all
        // items start with zero tickets.
        val itemsToPurchase = level.items.map { ItemToPurchase(it.value as Session, 0) }
        if (itemsToPurchase.isNotEmpty()) {
            // The starting session begins with the minimum allowed ticket count
            val startIndex = level.items.findStartIndex()
            // Example: if findStartIndex returns 2 and that session's allowed range starts at 1,
            // item 2 begins with 1 ticket while the others stay at 0.
            itemsToPurchase[startIndex].ticketNumber = itemsToPurchase[startIndex].item.viewConfiguration.allowedRange?.min.intOrZero()
        }

        // Sent even when the list is empty, so the listener can receive an empty list.
        listener?.showItems(itemsToPurchase)
    }

    override fun <T> onSelectorLoaded(properties: SelectorDataProperties<T>) {
        // Base handling runs first, and only session levels are then turned into purchase items.
        super.onSelectorLoaded(properties)

        if (properties.selectorLevel.type == SelectorType.SESSION) {
            populateSessionLevel(properties.selectorLevel)
        }
    }

    override fun removeSelectorView(view: SelectorView<*>) = binding.layout.removeView(view as View)

    override fun onItemsLoaded(genericErrorMessage: String, items: List<ItemToPurchase<Session>>) {
        // Gives the items to the session scroll view if one exists, then passes the message to the
        // view model's showGenericError.
        ticketNumberView?.purchaseSessionItems(items)
        viewModel.showGenericError(genericErrorMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    companion object {

        /**
         * The channel key is written only for a non-null channel, and reading a missing key yields
         * null in viewModel.
         */
        fun newInstance(plan: Plan, channel: String?) = MultiSessionSelectorFragment().apply {
            arguments = Bundle().apply {
                putSerializable("plan_data", plan)
                channel?.let { putSerializable("channel", it) }
            }
        }
    }

    override fun <T> addSelector(properties: SelectorDataProperties<T>) {
        // Skips only a session level flagged as hidden; every other level, including a visible
        // session level, gets a view.
        if (!(properties.isSessionSelectorHidden && properties.selectorLevel.type == SelectorType.SESSION)) {
            // No view is built while the fragment has no activity; the factory is told whether
            // this is the first selector by whether selectorViews is still empty.
            activity?.let { activity ->
                val calendarSelectorView = SelectorViewFactory.createSelectorView(
                    activity,
                    properties,
                    selectorViews.isEmpty()
                )

                if (properties.selectorLevel.type == SelectorType.SESSION) {
                    // The error banner is added before the session view, so it sits above it in
                    // the layout.
                    addGenericErrorView()
                    // Safe cast: a session view of another type leaves ticketNumberView null and
                    // gets no ticket listener.
                    ticketNumberView = (calendarSelectorView as? SelectorScrollView<*>)
                    ticketNumberView?.setTicketNumberUpdatedListener(object :
                        SelectorScrollView.TicketNumberUpdatedListener {
                        override fun onTicketNumberUpdated(sessionItemToPurchase: ItemToPurchase<Session>) {
                            // Each ticket count change is reported to the view model as the
                            // selected session.
                            viewModel.selectSession(sessionItemToPurchase)
                        }
                    })
                }

                binding.layout.addView(calendarSelectorView)
                // Stored by level index, so a later view for the same index replaces that map
                // entry.
                selectorViews[properties.selectorLevel.index] = calendarSelectorView
                (calendarSelectorView as SelectorView<T>).setSelectorViewListener(object :
                    SelectorView.SelectorViewListener<Item<T>> {
                    override fun onItemSelected(item: Item<T>, type: SelectorType) =
                        viewModel.selectItem(item, type)

                    // Dismiss and retry both clear the listener's selection; retry also asks the
                    // view model to refresh sessions.
                    override fun onDismiss() {
                        viewModel.setLoadingMore(false)
                        listener?.clearSelection()
                    }

                    override fun onRetry() {
                        viewModel.refreshSessions(true)
                        listener?.clearSelection()
                    }

                    override fun onOptionSelected(isSelected: Boolean) {
                        listener?.setHidden(isSelected)
                    }
                })
                // Items are filled in only after the listener has been attached.
                calendarSelectorView.updateItems(properties.selectorLevel.items, properties.hasAvailableData)
            }
        }
    }

    /**
     * Disabling marks every stored selector as loading.
     */
    override fun onToggleDisabled() = selectorViews.values.forEach { it.onLoadStarted() }


    /**
     * Enabling marks every stored selector as finished loading.
     */
    override fun onToggleEnabled() = selectorViews.values.forEach { it.onLoadFinished() }

    override fun addSelectorView(calendarSelectorView: View) {
        // Keeps a single view at position 0: whatever child sits first is removed before the new
        // view is inserted there.
        if (binding.layout.childCount > 0) binding.layout.removeViewAt(0)
        binding.layout.addView(calendarSelectorView, 0)
    }
}
