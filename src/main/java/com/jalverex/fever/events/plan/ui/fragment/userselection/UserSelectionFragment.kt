/*
 * Hosts a session selector and a place selector as child fragments, passes their events to a
 * shared AddOnsViewModel and to a parent Listener, and draws the view model's LiveData as Compose
 * banners and an add-ons section. onViewCreated reads the arguments, then sets up the header, then
 * the session selector, then the place selector, and finally starts observing. A place choice goes
 * both to the parent and to the session selector. Session selector events change the view model,
 * and the view model's item, booking and contains states flow back out to the parent and the
 * session selector. The listener and the two child fragment fields are the state the callbacks
 * share.
 */
package com.jalverex.fever.events.plan.ui.fragment.userselection

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import booking2.BookingData
import booking2.ItemToPurchase
import booking2.filterSessions
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOn
import com.jalverex.fever.data.plan.domain.model.selector.session.Session
import com.jalverex.fever.feature.planview.databinding.FragmentUserSelectionBinding
import com.jalverex.shared_ui.base.BaseFragment
import app.extensions.fragmentViewBinding
import app.extensions.hide as hideView
import app.extensions.show as showView
import java.io.Serializable
import com.jalverex.webview.utils.EventObserver
import plan.session.selector.SessionSelectorFactory
import app.search3.ParameterMap
import app.search3.Parameters
import app.plan.addons.AddOnsViewModel

class UserSelectionFragment : BaseFragment() {

    private val binding by fragmentViewBinding(FragmentUserSelectionBinding::inflate)
    /**
     * Set by the host through setListener and cleared in onDestroyView; every call goes through a
     * safe call, so events that arrive while it is null are dropped.
     */
    private var listener: Listener? = null

    /**
     * Assigned in setupSessionSelector, either to a newly added child or to one found by its tag;
     * it stays null until onViewCreated runs.
     */
    private var sessionSelectorFragment: SessionSelectorFragment? = null
    private var placeSelectorFragment: PlaceSelectorFragment? = null

    /**
     * Created on first use and scoped to this fragment; the factory reads the plan_data and
     * EXTRA_TRACKING_INFO arguments, and requireArgument throws if either is absent.
     */
    internal val viewModel: AddOnsViewModel by lazy {
        ViewModelProvider(
            this,
            PlanViewModelFactory(
                requireArgument<Plan>("plan_data"),
                requireArgument<Parameters>("EXTRA_TRACKING_INFO")
            )
        )[AddOnsViewModel::class.java]
    }

    companion object {
        fun newInstance(
            plan: Plan,
            channel: String?,
            trackingInfo: Parameters? = ParameterMap(mutableMapOf()),
            hasNewDesign: Boolean = false
        ) = UserSelectionFragment().apply {
            // channel is stored only when it is non-null, which is why onViewCreated checks
            // containsKey before reading it.
            arguments = Bundle().apply {
                putSerializable("EXTRA_TRACKING_INFO", trackingInfo)
                putSerializable("plan_data", plan)
                if (channel != null) {
                    putSerializable("channel", channel)
                }
                putBoolean("ARGS_NEW_DESIGN", hasNewDesign)
            }
        }
    }

    /**
     * The top and bottom banners map the same SelectorState cases onto different ComposeViews, so
     * each can show, change or hide on its own.
     */
    private fun renderTopSessionBanner(state: AddOnsViewModel.SelectorState) {
        when (state) {
            is AddOnsViewModel.SelectorState.ShowInformation -> showInformationBanner(state.message, binding.composeTopSessionBanner)
            is AddOnsViewModel.SelectorState.ShowUrgency -> showUrgencyBanner(state.message, binding.composeTopSessionBanner)
            // Hide only hides the view; the last composed content stays set until the next Show
            // replaces it.
            AddOnsViewModel.SelectorState.Hide -> binding.composeTopSessionBanner.hideView()
        }
    }

    private fun renderBottomSessionBanner(state: AddOnsViewModel.SelectorState) {
        when (state) {
            is AddOnsViewModel.SelectorState.ShowInformation -> showInformationBanner(state.message, binding.composeBottomSessionBanner)
            is AddOnsViewModel.SelectorState.ShowUrgency -> showUrgencyBanner(state.message, binding.composeBottomSessionBanner)
            AddOnsViewModel.SelectorState.Hide -> binding.composeBottomSessionBanner.hideView()
        }
    }

    private fun showInformationBanner(message: String, view: ComposeView) {
        view.showView()
        // The composition is disposed when the view lifecycle is destroyed, and setContent
        // replaces any banner composed earlier.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        view.setContent(InformationBannerLambda(message))
    }

    private fun showUrgencyBanner(message: String, view: ComposeView) {
        view.showView()
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        view.setContent(UrgencyBannerLambda(message))
    }

    private fun handleContainsState(state: AddOnsViewModel.ContainsState) {
        when (state) {
            AddOnsViewModel.ContainsState.Empty -> listener?.onAddOnsHidden()
            AddOnsViewModel.ContainsState.Contains -> listener?.onAddOnsShown()
        }
    }

    private fun handleBookingUpdate(state: AddOnsViewModel.BookingUpdate) {
        when (state) {
            is AddOnsViewModel.BookingUpdate.UpdateBookingData -> listener?.onBookingDataUpdated(state.bookingData)
        }
    }

    /**
     * The parent receives the full item list, while the session selector receives only the session
     * items (from filterSessions) along with the error message.
     */
    private fun handleItemsState(state: AddOnsViewModel.ItemsState) {
        listener?.onItemsChanged(state.items)
        sessionSelectorFragment?.onItemsLoaded(state.genericErrorMessage, state.items.filterSessions())
    }

    private fun setupHeader() {
        // In the new design the whole headerContainer is made visible; otherwise only hitvHeader
        // is shown.
        if (arguments?.getBoolean("ARGS_NEW_DESIGN") as Boolean) {
            binding.headerContainer.visibility = View.VISIBLE
        } else {
            binding.hitvHeader.showView()
        }
    }

    private fun observeViewModel() {
        // Each observer is bound to viewLifecycleOwner, so observation stops with the view and
        // restarts on a new view without stacking observers.
        with(viewModel) {
            topSelectorState.observe(viewLifecycleOwner, ::renderTopSessionBanner)
            bottomSelectorState.observe(viewLifecycleOwner, ::renderBottomSessionBanner)
            itemsState.observe(viewLifecycleOwner, ::handleItemsState)
            addOnsState.observe(viewLifecycleOwner, ::handleAddOnsState)
            bookingUpdateState.observe(viewLifecycleOwner, EventObserver(::handleBookingUpdate))
            containsState.observe(viewLifecycleOwner, ::handleContainsState)
        }
    }

    private fun setupPlaceSelector(
        plan: Plan
    ) {
        val transaction = childFragmentManager.beginTransaction()
        // After recreation the FragmentManager has already restored the child under this tag, so a
        // new PlaceSelectorFragment is added only when none is found. The listener is attached in
        // both cases.
        var fragment = childFragmentManager.findFragmentByTag(
            "PlaceSelectorFragment"
        ) as PlaceSelectorFragment?

        if (fragment == null) {
            fragment = PlaceSelectorFragment.newInstance(plan)
            transaction.add(
                R.id.placeSelectorFragmentContainer,
                fragment, "PlaceSelectorFragment"
            )
            transaction.commit()
        }
        fragment.setListener(object : PlaceSelectorFragment.Listener {
            override fun onPlaceSelected(place: PlanDetailPlace) {
                listener?.onPlaceSelected(place)
                // The session selector is told too, so a place change also updates the sessions it
                // offers.
                sessionSelectorFragment?.onPlaceSelected(place)
            }

            override fun onSelectionCleared() {
                listener?.onSelectionCleared()
            }
        })
        placeSelectorFragment = fragment
    }

    private fun setupSessionSelector(
        plan: Plan,
        channel: String?
    ) {
        val transaction = childFragmentManager.beginTransaction()
        // The factory always builds a new fragment. If a child with the derived tag already
        // exists, for example a restored SingleSessionSelectionFragment after rotation, that
        // existing child is used and the new one is never added.
        var fragment = SessionSelectorFactory.createSessionSelector(plan, channel)

        val tag = when (fragment) {
            is SingleSessionSelectorFragment -> "SingleSessionSelectionFragment"
            else -> "MultiSessionSelectorFragment"
        }

        val fragmentByTag = childFragmentManager.findFragmentByTag(tag) as SessionSelectorFragment?
        if (fragmentByTag == null) {
            transaction.add(
                R.id.sessionSelectorFragmentContainer,
                fragment,
                tag
            )
            transaction.commit()
        } else {
            fragment = fragmentByTag
        }

        // Progress and error events go to the parent, while data events go to the view model,
        // which then publishes the states observed in observeViewModel.
        fragment.setSelectorListener(object : SessionSelectorFragment.SelectorListener {
            override fun showProgress() {
                listener?.onSessionSelectorShown()
            }

            override fun clearSelection() {
                listener?.onSelectionCleared()
            }

            override fun hideProgress() {
                // The container becomes visible only once loading ends; showEmptyError hides it
                // again and asks the place selector to retry.
                binding.sessionSelectorContainer.visibility = View.VISIBLE
                listener?.onSessionSelectorReady()
            }

            override fun setHidden(enabled: Boolean) {
                // This routes back to the same session selector through the field assigned at the
                // end of this method.
                sessionSelectorFragment?.updateSessionSelectorHidden(enabled)
            }

            override fun onSessionsCleared() {
                viewModel.resetSessionAddOns()
            }

            override fun showError(message: String?) {
                listener?.onErrorMessage(message)
            }

            override fun showEmptyError() {
                binding.sessionSelectorContainer.visibility = View.GONE
                placeSelectorFragment?.retry()
            }

            override fun showItems(sessions: List<ItemToPurchase<Session>>) {
                viewModel.mergeItems(sessions)
            }

            override fun onTicketCountUpdated(bookingData: BookingData) {
                viewModel.onBookingDataUpdated(bookingData)
            }

            override fun onNonSessionSelected(bookingData: BookingData) {
                viewModel.setBookingData(bookingData)
            }

            override fun onBookingUpdated(bookingData: BookingData) {
                viewModel.onBookingDataReceived(bookingData)
            }

            override fun onPlaceNotFound() {
                // When the place is not found, the place selector is asked to handle a back press.
                placeSelectorFragment?.onBackPressed()
            }

            override fun showAddOns(addOnsWithGroupHash: Map<String, List<AddOn>>, enabled: Boolean) {
                viewModel.updateAddOns(addOnsWithGroupHash, enabled)
            }

            override fun onItemSelected(session: ItemToPurchase<Session>) {
                viewModel.updateItemQuantity(session)
            }
        })

        sessionSelectorFragment = fragment
    }

    /**
     * Hide hides both tflAddOns and tcvAddOns, while Show makes only tcvAddOns visible and
     * recomposes it with the new state and this fragment.
     */
    private fun handleAddOnsState(state: AddOnsViewModel.ViewState) {
        when (state) {
            AddOnsViewModel.ViewState.Hide -> {
                binding.tflAddOns.hideView()
                binding.tcvAddOns.hideView()
            }
            is AddOnsViewModel.ViewState.Show -> binding.tcvAddOns.apply {
                showView()
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                setContent(AddOnsSectionLambda(state, this@UserSelectionFragment))
            }
        }
    }

    fun selectSession(id: Long) {
        // Does nothing if it is called before onViewCreated has set up the session selector.
        sessionSelectorFragment?.selectSession(id)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the listener before super stops the host from getting events once the view is
        // gone.
        listener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val plan = requireArgument<Plan>("plan_data")
        val channel = if (requireArguments().containsKey("channel")) requireArgument<String>("channel") else null
        setupHeader()
        // The session selector is set up before the place selector, so place callbacks find
        // sessionSelectorFragment already assigned. Observing starts last, after both children
        // exist.
        setupSessionSelector(plan, channel)
        setupPlaceSelector(plan)
        observeViewModel()
    }

    /**
     * Implemented by the host to receive selection, loading, error, item and booking changes from
     * this fragment and its children.
     */
    interface Listener {
        fun onPlaceSelected(place: PlanDetailPlace)
        fun onSelectionCleared()
        fun onErrorMessage(message: String?)
        fun onItemsChanged(items: List<ItemToPurchase<*>>)
        fun onSessionSelectorShown()
        fun onSessionSelectorReady()
        fun onAddOnsHidden()
        fun onAddOnsShown()
        fun onBookingDataUpdated(bookingData: BookingData)
    }
}

// Reads a required serializable argument; fails when it is missing or of another type.
private inline fun <reified T : Serializable> Fragment.requireArgument(key: String): T {
    // On API 33 and above the typed getSerializable is used; older versions use the deprecated
    // call with a safe cast, so a value of the wrong type becomes null.
    val value = if (Build.VERSION.SDK_INT >= 33) {
        requireArguments().getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(key) as? T
    }
    // A missing key, such as plan_data, throws with a message naming the key and the expected
    // class, for example Plan.
    return value ?: throw NullPointerException("Argument not found in key: $key Name: ${T::class.java.simpleName}")
}
