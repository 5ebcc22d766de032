/*
 * Hosts a seating screen that shows one of two child fragments, either a free seating map or a
 * selected seating view, chosen from the SeatingPlanInfo in the arguments. The active child is
 * held as seatingView, and its events are forwarded either to the host activity's Listener or to
 * SeatingLoadingViewModel. Observers on that view model then show or hide the loader and the empty
 * view. The toolbar is filled through toolbarListener, which the child receives in setupListeners.
 * onViewCreated must pick or restore the child before any listeners are wired.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.model.BookingInfo
import booking2.BookingData
import com.jalverex.fever.R
import bridarex.model.SeatingPlanInfo
import bridarex.model.ViewAction as SeatingPlanLoadingModel
import bridarex.model.ViewEvent as SeatingPlanMapEmptyErrorModel
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import com.jalverex.shared_ui.databinding.FragmentSeatingCommonHolderBinding
import component.AppComponent
import app.context.showErrorForFragment
import app.extensions.hide
import app.extensions.show
import image.ImageLoader
import ui.listener.LifecycleListener
import ui.listener.ScreenCallbacks
import prilator.ui.PrilaTorView
import prilator.ui.SeatingCallbacks
import bridarex.ui.SeatingLoadingViewModel
import bridarex.ui.BridaRexToolbarModel
import snackbar.SnackbarQueue
import viewbinding.fragmentViewBinding

class SeatingCommonHolderFragment : BaseFragment(), LifecycleListener, ScreenCallbacks,
    PrilaTorView {

    /**
     * onCreateView returns binding.root, so the layout is inflated through this delegate.
     */
    private val binding by fragmentViewBinding(FragmentSeatingCommonHolderBinding::inflate)
    /**
     * Set from the host activity in onAttach and cleared in onDetach; it stays null when the
     * activity does not implement Listener, and every forward through it then does nothing.
     */
    private var listener: Listener? = null

    /**
     * The active child, a FreeBridaRexFragment or a SelectedSeatingFragment; it is assigned by
     * showFreeBridaRex, showSelectedSeating or withActiveSeatingFragment, and read by the back
     * button, clearSelection and setupListeners.
     */
    private lateinit var seatingView: SessionSelectorEvents

    /**
     * The factory ignores modelClass and always builds a SeatingLoadingViewModel; because the
     * provider is scoped to this fragment, the same instance and its states survive a
     * configuration change.
     */
    private val viewModel: SeatingLoadingViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SeatingLoadingViewModel() as T
            }
        }).get(SeatingLoadingViewModel::class.java)
    }

    /**
     * Used only to load the circular cover image in the toolbar.
     */
    private val tracker: ImageLoader =
        AppComponent.get().provideImageLoader()
    /**
     * Handed to the child in setupListeners; the child reports failure through onReset and toolbar
     * content through onEvent.
     */
    private val toolbarListener: SeatingCallbacks = object : SeatingCallbacks {
        override fun onReset() =
            showErrorForFragment(binding.flErrorContainer, getString(R.string.generic__error__message))

        override fun onEvent(toolbarModel: BridaRexToolbarModel) {
            tracker.load(
                url = toolbarModel.coverUrl,
                view = binding.toolbar.ivPlanCover,
                shape = ImageLoader.Shape.CIRCULAR
            )
            binding.toolbar.title.text = toolbarModel.title
            binding.toolbar.date.text = toolbarModel.date
            // The back button is shown only when showDateIcon is true, so toolbar back navigation
            // depends on that flag.
            binding.toolbar.backButton.visibility =
                if (toolbarModel.showDateIcon) View.VISIBLE else View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupToolbar()
        // Dismisses any queued snackbars before the seating content appears.
        SnackbarQueue.dismissAll()
        // Must run before observeViewModel and setupListeners: it assigns the lateinit
        // seatingView, and setupListeners reads it at once. If no branch assigns it (for example
        // no arguments, so the listener closes), setupListeners skips its setup.
        restoreSeatingPlan(bundle)
        observeViewModel()
        setupListeners()
    }

    /**
     * The child's loading callbacks only change view-model state; the observers in
     * observeViewModel then show or hide the loader.
     */
    override fun onLoadingFinished() {
        viewModel.hideProgress()
    }

    override fun onLoadingStarted() {
        viewModel.showProgress()
    }

    /**
     * Close and retry change bridaRexLoadingState, which manageEmptyErrorModel turns into the
     * empty view being shown or hidden.
     */
    override fun onCloseClicked() {
        viewModel.showBridaRexLoading()
    }

    override fun onRetryClicked() {
        viewModel.hideBridaRexLoading()
    }

    /**
     * These three callbacks go straight to the host activity and are dropped when no Listener is
     * attached.
     */
    override fun onClear() {
        listener?.onClose()
    }

    override fun onSessionUpdated(bookingData: BookingData) {
        listener?.onBookingData(bookingData)
    }

    override fun onBasketUpdated(bookingInfo: BookingInfo) {
        listener?.onBookingInfo(bookingInfo)
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.run {
            toolbar.setNavigationIcon(R.drawable.ic_back_white)
            toolbar.visibility = View.VISIBLE
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // seatingView is read when the button is clicked, not now, so the child chosen later in
        // onViewCreated receives onBack.
        binding.toolbar.backButton.setOnClickListener { seatingView.onBack() }
    }

    /**
     * Started hides the empty view and Stopped shows its EMPTY variant; any other value leaves the
     * view unchanged.
     */
    private fun manageEmptyErrorModel(model: SeatingPlanMapEmptyErrorModel) {
        if (model == SeatingPlanMapEmptyErrorModel.Started)
            binding.emptyCaseView.visibility = View.GONE
        else if (model == SeatingPlanMapEmptyErrorModel.Stopped)
            showEmptyState()
    }

    /**
     * Open shows the loader and Close hides it; any other value is ignored.
     */
    private fun manageLoaderModel(model: SeatingPlanLoadingModel) {
        if (model == SeatingPlanLoadingModel.Open)
            showLoader()
        else if (model == SeatingPlanLoadingModel.Close)
            hideLoader()
    }

    /**
     * Public entry for the host that reaches the child's onRetry, so it must only be called after
     * onViewCreated has assigned seatingView.
     */
    fun clearSelection() {
        seatingView.onRetry()
    }

    private fun showEmptyState() {
        binding.emptyCaseView.setViewMode(
            EmptyCaseView.ViewMode.ErrorType.EMPTY
        )
        binding.emptyCaseView.visibility = View.VISIBLE
    }

    private fun showLoader() {
        binding.loaderView.show()
    }

    private fun hideLoader() {
        binding.loaderView.hide()
    }

    private fun restoreSeatingPlan(bundle: Bundle?) {
        // A null bundle means a fresh creation, but a child already present under either tag is
        // still reused before the arguments are read.
        if (bundle == null) {
            withActiveSeatingFragment {
                // Booking data opens the free seating map, booking info the selected seating;
                // with neither, or without arguments, the listener closes the screen.
                @Suppress("DEPRECATION") val seatingPlanInfo =
                    arguments?.getSerializable("seating_plan_info_arg") as? SeatingPlanInfo
                seatingPlanInfo?.let {
                    val bookingInfo = it.bookingInfo
                    val bookingData = it.bookingData
                    when {
                        bookingData != null -> showFreeBridaRex(bookingData, it.channel)
                        bookingInfo != null -> showSelectedSeating(bookingInfo)
                        else -> listener?.onClose()
                    }
                } ?: listener?.onClose()
            }
        } else {
            // On restore, the child fragment manager brings back the tagged child, which is
            // rebound here; if neither tag is found the screen closes, because the arguments are
            // not read again.
            withActiveSeatingFragment { listener?.onClose() }
        }
    }

    companion object Factory {
        /**
         * The key must match the one read in restoreSeatingPlan; bundleOf stores the
         * SeatingPlanInfo as a Serializable.
         */
        fun newInstance(seatingPlanInfo: SeatingPlanInfo): SeatingCommonHolderFragment =
            SeatingCommonHolderFragment().apply {
                arguments = bundleOf(
                    "seating_plan_info_arg" to seatingPlanInfo
                )
            }
    }

    /**
     * Looks up children by the same tags the show methods commit with, and SelectedSeatingFragment
     * wins if both are found. function runs only when neither exists, so a reused child is never
     * replaced.
     */
    private fun withActiveSeatingFragment(function: () -> Unit) {
        val selectedSeatingFragment =
            this.childFragmentManager.findFragmentByTag("SelectedSeatingFragment") as? SelectedSeatingFragment
        val freeSeatingFragment =
            this.childFragmentManager.findFragmentByTag("FreeBridaRexFragment") as? FreeBridaRexFragment
        when {
            selectedSeatingFragment != null -> seatingView = selectedSeatingFragment
            freeSeatingFragment != null -> seatingView = freeSeatingFragment
            else -> function()
        }
    }

    private fun showFreeBridaRex(bookingData: BookingData, channel: String) {
        val freeBridaRexFragment = FreeBridaRexFragment.newInstance(bookingData, channel)
        // Assigned before the commit because commit is asynchronous, and setupListeners runs in
        // the same onViewCreated needing this instance before the transaction executes.
        seatingView = freeBridaRexFragment
        this.childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_bottom_sheet_container,
                freeBridaRexFragment,
                "FreeBridaRexFragment"
            )
            .commit()
    }

    private fun setupListeners() {
        if (!::seatingView.isInitialized) return
        // Gives the child the toolbar callbacks; the empty view's retry button then calls the
        // child's onDismissed.
        seatingView.onSessionPicked(toolbarListener)
        binding.emptyCaseView.setRetryButtonClickListener {
            seatingView.onDismissed()
        }
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so the observers end with the view rather than the
        // fragment and are added again on each onViewCreated.
        viewModel.progressState.observe(viewLifecycleOwner) {
            manageLoaderModel(it)
        }
        viewModel.bridaRexLoadingState.observe(viewLifecycleOwner) {
            manageEmptyErrorModel(it)
        }
    }

    /**
     * Implemented by the host activity to receive close requests and booking updates from the
     * child.
     */
    interface Listener {
        fun onClose()
        fun onBookingInfo(bookingInfo: BookingInfo)
        fun onBookingData(bookingData: BookingData)
    }

    private fun showSelectedSeating(bookingInfo: BookingInfo) {
        val selectedSeatingFragment = SelectedSeatingFragment.newInstance(bookingInfo)
        // Assigned early for the same reason as in showFreeBridaRex, and committed under the tag
        // that withActiveSeatingFragment looks for.
        seatingView = selectedSeatingFragment
        this.childFragmentManager.beginTransaction()
            .replace(R.id.fl_seating_container, selectedSeatingFragment, "SelectedSeatingFragment")
            .commit()
    }
}
