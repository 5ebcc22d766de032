/*
 * Hosts the single-session booking selector: a fragment that builds selector views from properties
 * supplied by the view model, stacks them in one container, and renders the ticket count, header,
 * rule banner and availability error through Compose. Once the view exists, the view model's three
 * LiveData streams are observed and forwarded to forwardTicketCount, forwardSelection and
 * forwardHeader. User actions on each selector flow back to the view model through a listener
 * attached in addSelector. Loading toggles fan out to every registered selector and to the session
 * listener. The plan and optional channel travel in the arguments bundle, which the lazily built
 * view model reads on first access.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import app.booking.selection.SelectedItem
import app.booking.selection.SelectorDataProperties
import app.booking.selection.SelectorVisibility
import app.booking.selection.SelectorVisibility2 as HeaderVisibility
import app.booking.selection.SingleSessionSelectorConfigurationState as SingleSessionSelectorState
import app.booking.selection.SingleSessionSelectorViewModel
import app.booking.selection.TicketSelectorState
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.show
import app.ticket.TicketCountViewState
import alert.ErrorAlertView as showError
import booking2.ItemToPurchase
import booking2.filterSessions
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.selector.Item
import com.jalverex.fever.data.plan.domain.model.selector.SelectorType
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import selector.SelectorScrollView
import selector.SelectorView
import selector.SelectorViewFactory
import ui.binding.SingleSessionSelectorBinding
import ui.theme.CalendarSurface

class SingleSessionSelectorFragment : SessionSelectorFragment() {

    companion object Factory {

        /**
         * Stores the plan under "plan_data" and stores the channel under "channel" only when it is
         * non-null; the view model reads these same keys back, so a missing channel comes back as
         * null.
         */
        fun create(plan: Plan, channel: String?): SingleSessionSelectorFragment {
            val argument = Bundle().apply {
                putSerializable("plan_data", plan)
                if (channel != null) putSerializable("channel", channel)
            }
            val fragment = SingleSessionSelectorFragment()
            fragment.arguments = argument
            return fragment
        }
    }

    private val binding by fragmentViewBinding(SingleSessionSelectorBinding::inflate)

    private var currentSessionView: SelectorScrollView<*>? = null

    /**
     * Built on first access from the argument bundle; the cast to a non-null Plan means the
     * arguments must carry "plan_data", as create ensures. Because the provider is owned by this
     * fragment, it hands back the same view model instance across configuration changes.
     */
    override val viewModel: SingleSessionSelectorViewModel by lazy {
        val argPlan = arguments?.getSerializable("plan_data") as Plan
        val argChannel = arguments?.getSerializable("channel") as String?
        val callerContext = SelectorViewModelFactory(argPlan, argChannel)
        ViewModelProvider(this, callerContext).get(SingleSessionSelectorViewModel::class.java)
    }

    /**
     * Both colors stay at -1 until onViewCreated resolves them from resources.
     */
    private var disabledTextColor: Int = -1

    private var accentColor: Int = -1

    /**
     * Its action is disabled in onToggleDisabled and re-enabled in onToggleEnabled; while it is
     * null, those calls do nothing.
     */
    internal var sessionListener: TicketCountViewState? = null

    /**
     * Observes with viewLifecycleOwner so the observers stop when the view is destroyed, not the
     * fragment; it needs a created view, which is why onViewCreated calls it.
     */
    private fun observeViewModel() = with(viewModel) {
        getTicketSelectorState().observe(viewLifecycleOwner, ::forwardTicketCount)

        getSelectorState().observe(viewLifecycleOwner, ::forwardSelection)

        getProgressVisibility().observe(viewLifecycleOwner, ::forwardHeader)
    }

    /**
     * Appends a Compose error card after the existing children; it is visible only while
     * genericErrorState is Show, and its description comes from that Show state, falling back to
     * empty text. A new card is added each time a session selector is added.
     */
    private fun addGenericErrorView() {
        binding.selectorContainer.addView(
            ComposeView(requireContext()).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    val selectorVisibility = viewModel.genericErrorState.observeAsState()
                    CalendarSurface {
                        AnimatedVisibility(
                            visible = selectorVisibility.value is SelectorVisibility.Show,
                            enter = expandIn(),
                            exit = shrinkOut()
                        ) {
                            showError(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .padding(horizontal = 16.dp),
                                title = getString(
                                    R.string.screen__plan_detail__selector_availability_error__title
                                ),
                                description =
                                    (selectorVisibility.value as? SelectorVisibility.Show)
                                        ?.errorMessage ?: ""
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * A null message renders as empty text.
     */
    private fun showRuleError(message: String?) {
        binding.bannerErrorRule.setContent {
            BannerComposable(message.orEmpty()).invoke()
        }
    }

    /**
     * Removes the view first and then tells the view model which selector type it held.
     */
    override fun removeSelectorView(view: SelectorView<*>) {
        binding.selectorContainer.removeView(view as View)
        viewModel.onSelectorTypeSelected(view.type)
    }

    /**
     * Only the first item's rule checker decides the banner: it is hidden when the rules are
     * validated or there is no message, and shown with the message otherwise. With an empty list
     * or no checker, the banner keeps its current state. The items then go to the current session
     * view, if one exists, and the generic error message goes to the view model.
     */
    override fun onItemsLoaded(
        genericErrorMessage: String,
        items: List<ItemToPurchase<Session>>
    ) {
        items.firstOrNull()?.item?.ruleChecker?.let {
            with(it) {
                val errorMessage = errorMessage
                if (hasValidatedRules || errorMessage.isNullOrEmpty()) {
                    binding.bannerErrorRule.hide()
                } else {
                    binding.bannerErrorRule.show()
                    showRuleError(errorMessage)
                }
            }
        }
        currentSessionView?.purchaseSessionItems(items)
        viewModel.showGenericError(genericErrorMessage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding delegate inflates the layout, so the inflater and container passed here go
        // unused.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accentColor = ContextCompat.getColor(view.context, R.color.ariel)
        disabledTextColor = ContextCompat.getColor(view.context, R.color.default_text_disable)

        // Observation starts before the fee content is composed, so LiveData values that are
        // already set are forwarded right away.
        observeViewModel()
        binding.feeContainer.setContent {
            CalendarSurface {
                SelectorContentComposable(this@SingleSessionSelectorFragment).invoke()
            }
        }
    }

    /**
     * A session selector marked hidden is skipped entirely, so it gets no error card and does not
     * become currentSessionView; without a host activity nothing is added.
     */
    override fun <T> addSelector(properties: SelectorDataProperties<T>) {
        if (properties.isSessionSelectorHidden && properties.selectorLevel.type == SelectorType.SESSION) {
            return
        }

        val context = activity ?: return

        // The third argument is true only for the first selector, while selectorViews is still
        // empty.
        val selectorView = SelectorViewFactory.createSelectorView(
            context,
            properties,
            selectorViews.isEmpty(),
        )

        // For session selectors, the error card goes into the container just before the selector
        // itself; the safe cast leaves currentSessionView null if the factory returned something
        // other than a scroll view.
        if (properties.selectorLevel.type == SelectorType.SESSION) {
            addGenericErrorView()
            currentSessionView = selectorView as? SelectorScrollView<*>
        }

        binding.selectorContainer.addView(selectorView)
        // Keyed by selector level index, so a later selector with the same index replaces this map
        // entry.
        selectorViews[properties.selectorLevel.index] = selectorView

        (selectorView as SelectorView<T>).setSelectorViewListener(object :
                SelectorView.SelectorViewListener<Item<T>> {
                // Dismiss turns off loading-more and clears the listener's selection; retry
                // instead refreshes sessions with true and also clears the selection.
                override fun onDismiss() {
                    viewModel.setLoadingMore(false)
                    listener?.clearSelection()
                }

                override fun onRetry() {
                    viewModel.refreshSessions(true)
                    listener?.clearSelection()
                }

                override fun onOptionSelected(enabled: Boolean) {
                    listener?.setHidden(enabled)
                }

                // The type is passed along so the view model knows which selector level the item
                // came from.
                override fun onItemSelected(item: Item<T>, type: SelectorType) {
                    viewModel.selectItem(item, type)
                }
            })

        // Seeds the view model with this selector's items and availability; the resulting state
        // comes back through getSelectorState into forwardSelection.
        viewModel.updateSelectorState(
            selectorView as SelectorView<Any>,
            properties.selectorLevel.items as List<Item<Any>>,
            properties.hasAvailableData
        )
    }

    /**
     * Selectors show their loading state while disabled, and the session listener's action is
     * disabled at the same time; onToggleEnabled reverses both.
     */
    override fun onToggleDisabled() {
        selectorViews.forEach { (_, selectorView) ->
            selectorView.onLoadStarted()
        }
        sessionListener?.disableAction()
    }

    override fun onToggleEnabled() {
        selectorViews.forEach { (_, selectorView) ->
            selectorView.onLoadFinished()
        }
        sessionListener?.enableAction()
    }

    /**
     * HideTicketSelector hides the layout, and ShowTicketSelector shows it and recomposes the
     * selector with that state's initial, minimum and maximum counts; any other state leaves the
     * view unchanged.
     */
    internal fun forwardTicketCount(state: TicketSelectorState) {
        if (state == TicketSelectorState.HideTicketSelector) {
            binding.ticketSelector.layout.hide()
        } else if (state is TicketSelectorState.ShowTicketSelector) {
            binding.ticketSelector.apply {
                layout.show()
                composeTicketSelectorView.setContent {
                    CalendarSurface {
                        TicketSelectorContent(
                            fragment = this@SingleSessionSelectorFragment,
                            initialValue = state.initialTickets,
                            minValue = state.minTickets,
                            maxValue = state.maxTickets,
                        ).invoke()
                    }
                }
            }
        }
    }

    /**
     * States other than Hide and Show are ignored.
     */
    internal fun forwardHeader(state: HeaderVisibility) {
        when (state) {
            HeaderVisibility.Hide -> {
                binding.ticketSelector.hivHeader.hide()
            }

            HeaderVisibility.Show -> {
                binding.ticketSelector.hivHeader.show()
            }

            else -> null
        }
    }

    /**
     * The state names its own target view, so this one observer can update whichever selector the
     * view model picked.
     */
    internal fun forwardSelection(state: SingleSessionSelectorState) {
        state.selectorView.updateItems(state.items, state.hasAvailableData)
    }

    /**
     * Replaces the child at index 0 with the given view; an empty container simply receives it as
     * its first child.
     */
    override fun addSelectorView(calendarSelectorView: View) {
        if (binding.selectorContainer.childCount > 0) {
            binding.selectorContainer.removeViewAt(0)
        }
        binding.selectorContainer.addView(calendarSelectorView, 0)
    }

    /**
     * For a selected session, only the first session among the items to purchase is shown to the
     * listener and passed to the ticket selector update. Other states skip this step, and the base
     * class then handles every state.
     */
    override fun manageUserSelectionState(state: SelectedItem) {
        if (state is SelectedItem.SelectedSession) {
            val currentSession = state.bookingData.itemsToPurchase.filterSessions().firstOrNull()
            if (currentSession != null) {
                listener?.showItems(listOf(currentSession))
                viewModel.updateTicketSelector(currentSession)
            }
        }
        super.manageUserSelectionState(state)
    }
}
