/*
 * Shows a loyalty points message inside a frame and reports taps on it to a listener. setUpInfo
 * and setProgress pass data to LoyaltyPointsBenefitsDisclaimerViewModel through loadPlan and
 * calculatePoints. Its state LiveData then shows or hides the message layout. A tap calls
 * onInfoClicked, and the resulting InfoClicked event is forwarded to the LoyaltyBenefitsListener.
 * The view model is looked up from the view tree and cached, so calls made before the view sits
 * under a ViewModelStoreOwner have no effect, and observers only start once the view is attached.
 */
package com.jalverex.fever.loyalty.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import ui.binding.ViewLoyaltyPointsBenefitsDisclaimerBinding
import com.jalverex.webview.utils.EventObserver
import app.extensions.hide
import app.extensions.show
import loyalty.model.LoyaltyPointsBenefitsSetupInfo
import app.loyalty2.LoyaltyBenefitsListener
import app.loyalty.viewmodel.LoyaltyPlanViewModel as LoyaltyPointsBenefitsDisclaimerViewModel
import app.loyalty.viewmodel.LoyaltyPlanViewModel.PlanViewState as DisclaimerState
import app.loyalty.viewmodel.LoyaltyPlanViewModel.Event as LoyaltyPointsBenefitsEvent

/**
 * Wrapper for Loyalty points benefit view
 */
class LoyaltyPointsBenefitsDisclaimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewLoyaltyPointsBenefitsDisclaimerBinding.inflate(LayoutInflater.from(context), this)
    private var resolvedViewModel: LoyaltyPointsBenefitsDisclaimerViewModel? = null
    /**
     * Returns the cached instance, or else asks the tree's ViewModelStoreOwner. The store keys by
     * class, so every view of this type under that owner gets the same view model. It is null
     * while no owner is found, and nothing is cached in that case.
     */
    private val viewModel: LoyaltyPointsBenefitsDisclaimerViewModel?
        get() = resolvedViewModel ?: findViewTreeViewModelStoreOwner()?.let {
            ViewModelProvider(it, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds this one class, which is
                    // the only class requested, so the unchecked cast holds.
                    return LoyaltyPointsBenefitsDisclaimerViewModel() as T
                }
            }).get(LoyaltyPointsBenefitsDisclaimerViewModel::class.java)
        }?.also { resolvedViewModel = it }
    private var listener: LoyaltyBenefitsListener? = null
    /**
     * Both observers are kept as fields so that onAttachedToWindow can remove and re-add the very
     * same instances.
     */
    private val stateObserver = Observer(::manageDisclaimentState)
    private val eventsObserver = EventObserver(::manageLoyaltyPointsBenefitsEvent)

    private fun bindClickListener() {
        // This runs on each attach, and setOnClickListener replaces the previous listener, so
        // repeated attaches do not stack click handlers.
        binding.loyaltyPointsBenefit.setOnClickListener {
            viewModel?.onInfoClicked()
        }
    }

    private fun manageDisclaimentState(state: DisclaimerState) {
        // States other than Hidden and Show leave the layout's visibility as it is.
        when (state) {
            DisclaimerState.Hidden -> hideLoyaltyPoints()
            is DisclaimerState.Show -> showLoyaltyPoints(state.message)
            else -> {}
        }
    }

    private fun manageLoyaltyPointsBenefitsEvent(event: LoyaltyPointsBenefitsEvent) {
        when (event) {
            is LoyaltyPointsBenefitsEvent.InfoClicked -> {
                // If no listener has been set yet, the event is dropped.
                listener?.onBenefitsStateChanged(event.loyaltyPointsBenefitsState)
            }
            else -> {}
        }
    }

    private fun showLoyaltyPoints(points: String) {
        binding.loyaltyPointsBenefit.text = points
        binding.loyaltyPointsLayout.show()
    }

    fun setProgress(progress: Float) {
        viewModel?.calculatePoints(progress)
    }

    fun hideLoyaltyPoints() {
        binding.loyaltyPointsLayout.hide()
    }

    /**
     * Observers are added here rather than in init because both owners are found through the
     * attached view tree; each attach moves the same pair of observers to the tree's owner.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindClickListener()
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            viewModel?.getState()?.removeObserver(stateObserver)
            viewModel?.getState()?.observe(lifecycleOwner, stateObserver)
            viewModel?.getEvents()?.removeObserver(eventsObserver)
            viewModel?.getEvents()?.observe(lifecycleOwner, eventsObserver)
        }
    }

    fun setLoyaltyPointsBenefitsListener(listener: LoyaltyBenefitsListener){
        this.listener = listener
    }

    fun setUpInfo(loyaltyPointsBenefitsSetupInfo: LoyaltyPointsBenefitsSetupInfo){
        viewModel?.loadPlan(loyaltyPointsBenefitsSetupInfo)
    }


}
