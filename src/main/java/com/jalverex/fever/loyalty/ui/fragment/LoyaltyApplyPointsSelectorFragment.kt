/*
 * Lets the user pick one of a booking's loyalty point steps and apply it. The BookingInfo given to
 * newInstance is read from arguments to build a fragment-scoped LoyaltyPointsViewModel and an
 * activity-scoped PaymentViewModel. Content from the points view model fills the adapter and, once
 * a step is selected, enables the apply button. A button tap makes the view model emit an action,
 * which sends the step to the payment view model and closes the parent bottom sheet.
 */
package com.jalverex.fever.loyalty.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.collectLatestWhenStarted
import app.extensions.fragmentViewBinding
import app.text.setAmountText
import app.ui.adapter.SelectorAdapter
import extensions.setOnClick as setOnSingleClickListener
import com.jalverex.fever.R
import ui.binding.LoyaltyApplyPointsSelectorBinding as FragmentLoyaltyApplyPointsSelectorBinding
import loyalty.model.LoyaltyData as LoyaltyBookingDataUI
import com.jalverex.fever.payment.ui.PaymentViewModel
import app.booking.model.BookingInfo
import com.jalverex.shared_ui.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class LoyaltyApplyPointsSelectorFragment : BaseFragment() {

    private val binding by fragmentViewBinding(FragmentLoyaltyApplyPointsSelectorBinding::inflate)

    /**
     * Uses a custom factory because the view model takes constructor data. bookingInfo.loyaltyData
     * must be PointsBookingData, otherwise the cast throws.
     */
    private val viewModel: LoyaltyPointsViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                val pointsData = bookingInfo.loyaltyData as LoyaltyBookingDataUI.PointsBookingData

                @Suppress("UNCHECKED_CAST")
                return LoyaltyPointsViewModel(
                    pointsData = pointsData
                ) as U
            }
        }).get(LoyaltyPointsViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so the step chosen here reaches the same payment view model the
     * activity uses. bookingInfo is supplied as a Koin parameter.
     */
    private val paymentViewModel: PaymentViewModel by activityViewModel {
        parametersOf(bookingInfo)
    }
    /**
     * The click lambda resolves viewModel only when an item is tapped, so creating the adapter
     * with the fragment does not build the view model.
     */
    private val adapter = SelectorAdapter(onItemClickListener = { viewModel.selectStep(it) })
    /**
     * Read from arguments on every access. If arguments or the "book_info_arg" key are missing,
     * the cast fails, so instances must come from newInstance.
     */
    private val bookingInfo: BookingInfo
        get() = arguments?.get("book_info_arg") as BookingInfo

    companion object {

        fun newInstance(bookingInfo: BookingInfo): LoyaltyApplyPointsSelectorFragment =
            LoyaltyApplyPointsSelectorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("book_info_arg", bookingInfo)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeState()
        setupApplyButton()
        binding.pointsSteps.adapter = adapter
    }

    private fun observeState() {
        collectLatestWhenStarted(viewModel.content) { content ->
            this.adapter.setItems(content.steps)

            // Only this branch enables and labels the button. While selectedStep is null, the
            // button keeps its state from the layout.
            content.selectedStep?.apply {
                this@LoyaltyApplyPointsSelectorFragment.adapter.setSelectedStep(this)

                binding.applyPointsButton.also {
                    it.isEnabled = true
                    // Puts the selected step's discount and currency into the enabled
                    // call-to-action text.
                    it.setAmountText(this.discount, this.currency, cta_id = R.string.loyalty__points_selector__cta_enabled)
                }
            }
        }

        collectLatestWhenStarted(viewModel.actions) {
            // Each action passes its step to the payment view model before any dismiss. If the
            // parent is not a BottomSheetDialogFragment, the safe cast skips the dismiss and the
            // fragment stays visible.
            this.paymentViewModel.loadStepDetails(it.step)

            (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    /**
     * The tap only asks the view model to emit. The result arrives through the actions flow
     * collected in observeState.
     */
    private fun setupApplyButton() = binding.applyPointsButton.setOnSingleClickListener {
        viewModel.emitSelectedStep()
    }
}
