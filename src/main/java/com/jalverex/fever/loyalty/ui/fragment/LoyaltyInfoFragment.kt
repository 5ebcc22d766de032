/*
 * Shows the user's loyalty status with a loading spinner and an error overlay, driven by two
 * LiveData streams from a view model. The view model is created lazily from a navigator that wraps
 * this fragment's nav controller, plus the event source taken from the arguments. onViewCreated
 * grabs the spinner drawable, wires the clicks to view model calls, and only then observes the
 * streams. The status stream swaps the spinner and the content, and the card stream either binds
 * the status or shows the overlay, which by then is already in error mode.
 */
package com.jalverex.fever.loyalty.ui.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.loyalty.model.LoyaltyStatus
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView.ViewMode
import ui.binding.LoyaltyInfoBinding as FragmentLoyaltyInfoBinding
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.show
import help.navigation.HelpNavigatorImpl
import navigation.FragmentNavigation
import app.loyalty.viewmodel.LoyaltyFaqViewModel as LoyaltyInfoViewModel
import app.loyalty.viewmodel.LoyaltyFaqViewModel.StatusState as LoadingState
import app.loyalty.viewmodel.LoyaltyFaqViewModel.CardState as LoyaltyInfoState

class LoyaltyInfoFragment : BaseFragment() {

    companion object {
        private const val ARG_LOYALTY_EVENT_SOURCE = "arg_loyalty_event_source"

        /**
         * The event source goes into the arguments bundle, so the framework restores it when it
         * recreates the fragment.
         */
        fun create(eventSource: String): LoyaltyInfoFragment {
            val fragment = LoyaltyInfoFragment()
            val args = Bundle()
            args.putString(ARG_LOYALTY_EVENT_SOURCE, eventSource)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The nav controller is looked up on first use, which happens inside the view model factory.
     */
    private val repository: HelpNavigatorImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HelpNavigatorImpl(FragmentNavigation.findNavController(this)) }
    /**
     * A missing argument reaches the view model as an empty string.
     */
    private val eventSource by lazy { arguments?.getString(ARG_LOYALTY_EVENT_SOURCE) ?: "" }

    // The view model is built with the repository and the event source passed in the arguments
    private val viewModel: LoyaltyInfoViewModel by lazy {
        // The factory ignores modelClass and always builds the loyalty view model; the provider
        // caches it per fragment, so create runs only when no instance exists yet.
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return LoyaltyInfoViewModel(repository, eventSource) as T
                }
            }
        ).get(LoyaltyInfoViewModel::class.java)
    }

    private var spinnerAnimation: AnimationDrawable? = null

    private val binding by fragmentViewBinding(FragmentLoyaltyInfoBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The spinner image must hold an AnimationDrawable, or this cast throws.
        spinnerAnimation = binding.ivLoadingSpinner.drawable as AnimationDrawable

        setupClickListeners()
        setupRetryButton()
        observeViewModel()
    }

    private fun setupClickListeners() {
        // The instructions view opens the about link, while the FAQ view opens the FAQ page
        // through onCloseClicked.
        binding.svLoyaltyInstructions.setOnClickListener {
            onAboutClicked(it)
        }
        binding.svLoyaltyFaq.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun setupRetryButton() {
        binding.ecOverlay.apply {
            setViewMode(ViewMode.ErrorType)
            setRetryButtonClickListener { onRetryClicked(it) }
        }
    }

    private fun onRetryClicked(v: View?) {
        viewModel.refresh()
    }

    private fun onAboutClicked(v: View?) {
        // With no activity attached, an empty URL is passed on.
        val url = activity?.getString(R.string.purchased_tickets__loyalty__about_fever_club) ?: ""
        viewModel.openFaqLink(url)
    }

    private fun onCloseClicked(v: View?) {
        viewModel.openFaqPage()
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they are removed with the view and
        // registered again on the next onViewCreated.
        viewModel.cardStates.observe(viewLifecycleOwner) {
            manageLoyaltyInfo(it)
        }

        viewModel.status.observe(viewLifecycleOwner) {
            manageProgress(it)
        }
    }

    private fun manageLoyaltyInfo(state: LoyaltyInfoState) {
        when (state) {
            is LoyaltyInfoState.ShowData -> {
                showLoyaltyStatus(state.status)
            }
            LoyaltyInfoState.Hidden -> {
                showEmptyCase()
            }
        }
    }

    private fun manageProgress(state: LoadingState) {
        // Any other status value leaves the views unchanged.
        when (state) {
            LoadingState.Loading -> {
                showLoading()
            }
            LoadingState.Idle -> {
                hideLoading()
            }
            else -> Unit
        }
    }

    private fun showLoading() {
        // The content and the overlay are both hidden while loading, so only the spinner is
        // visible.
        binding.clLoyalty.hide()
        hideEmptyCase()
        binding.ivLoadingSpinner.show()
        spinnerAnimation?.apply {
            // Passing restart as true rewinds the animation to its first frame before start.
            setVisible(true, true)
            start()
        }
    }

    /**
     * The overlay is left untouched, so a Hidden card state shown earlier stays visible after
     * loading ends.
     */
    private fun hideLoading() {
        binding.ivLoadingSpinner.hide()
        spinnerAnimation?.stop()
        binding.clLoyalty.show()
    }

    private fun showLoyaltyStatus(status: LoyaltyStatus) {
        hideEmptyCase()
        binding.viewLoyaltyPointsInfo.bindStatus(status)
    }

    private fun showEmptyCase() {
        binding.ecOverlay.show()
    }

    private fun hideEmptyCase() {
        binding.ecOverlay.hide()
    }
}
