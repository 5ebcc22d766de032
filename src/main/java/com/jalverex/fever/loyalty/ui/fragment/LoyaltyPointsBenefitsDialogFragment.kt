/*
 * Shows a bottom sheet with a plan's loyalty-points details: what the plan earns, and what burning
 * points does to its price. newInstance stores the benefits state and plan id in the fragment
 * arguments. Lazy properties read them back and pass them to the view model through a custom
 * factory. Once the view exists, two LiveData streams drive the UI. The sheet state switches
 * between a progress bar and the content, while the benefits state fills the description, earning
 * and burning sections.
 */
package com.jalverex.fever.loyalty.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import app.extensions.gone
import app.extensions.invisible
import app.extensions.show
import ui.binding.FragmentDialogLoyaltyPointsBenefitsBinding
import com.jalverex.fever.loyalty.model.LoyaltyPointsBenefitsState
import app.loyalty.viewmodel.PlanBenefitsViewModel as LoyaltyPointsBenefitsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LoyaltyPointsBenefitsDialogFragment : BottomSheetDialogFragment() {

    private val binding by fragmentViewBinding(FragmentDialogLoyaltyPointsBenefitsBinding::inflate)

    /**
     * Falls back to Disabled when there are no arguments or no parcel under the key, so the view
     * model never receives a null state.
     */
    private val benefitsState by lazy {
        arguments?.getParcelable<LoyaltyPointsBenefitsState>(ARG_LOYALTY_POINTS_BENEFITS) ?: LoyaltyPointsBenefitsState.Disabled
    }

    /**
     * A missing plan id becomes an empty string rather than null.
     */
    private val planId by lazy {
        arguments?.getString(ARG_PLAN_ID).orEmpty()
    }

    /**
     * The factory ignores modelClass and always builds this view model from the argument values.
     * Because the provider is scoped to this fragment, the factory only runs when no stored
     * instance exists, so a recreated fragment reuses the earlier view model.
     */
    private val viewModel: LoyaltyPointsBenefitsViewModel by lazy {
        val myCustomFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return LoyaltyPointsBenefitsViewModel(benefitsState, planId) as U
            }
        }
        ViewModelProvider(this, myCustomFactory).get(LoyaltyPointsBenefitsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a binding whose view is gone.
        observeViewModel()
        setupListeners()
    }

    private fun hideBurning() {
        binding.groupBurning.gone()
    }

    private fun hideEarning() {
        binding.groupEarning.gone()
    }

    private fun setupListeners() {
        binding.ibCloseButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        a3()
    }

    private fun manageBenefitsState(state: LoyaltyPointsBenefitsViewModel.BenefitsState) {
        renderTitle(state.descriptionState)
        renderEarning(state.earningState)
        renderBurning(state.burningState)
    }

    private fun renderBurning(state: LoyaltyPointsBenefitsViewModel.BurningState) = when (state) {
        LoyaltyPointsBenefitsViewModel.BurningState.Hidden -> hideBurning()
        is LoyaltyPointsBenefitsViewModel.BurningState.Show -> renderBurningDetails(state)
    }

    private fun renderTitle(state: LoyaltyPointsBenefitsViewModel.DescriptionState) {
        binding.tvDescription.text = state.message
    }

    private fun renderEarning(state: LoyaltyPointsBenefitsViewModel.EarningState) = when (state) {
        LoyaltyPointsBenefitsViewModel.EarningState.Hidden -> hideEarning()
        is LoyaltyPointsBenefitsViewModel.EarningState.Show -> renderEarningDetails(state)
    }

    private fun manageLoadingState(state: LoyaltyPointsBenefitsViewModel.SheetState) = when (state) {
        LoyaltyPointsBenefitsViewModel.SheetState.Ready -> showContent()
        LoyaltyPointsBenefitsViewModel.SheetState.Loading -> showLoading()
    }

    private fun renderBurningDetails(state: LoyaltyPointsBenefitsViewModel.BurningState.Show) {
        binding.tvBurning.text = state.message
        binding.tvOriginalPrice.text = state.originalPrice
        // ORs the strike-through flag into the existing flags rather than replacing them, so the
        // original price keeps any other paint settings and repeated renders leave the flag set
        // once.
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvPriceAfterDiscount.text = state.priceAfterDiscount
        binding.groupBurning.show()
        // Both earning and burning Show states reveal groupBenefits, but neither Hidden branch
        // hides it, so it stays visible once either section has been shown.
        binding.groupBenefits.show()
    }

    private fun renderEarningDetails(state: LoyaltyPointsBenefitsViewModel.EarningState.Show) {
        binding.tvEarningPoints.text = state.points
        binding.groupEarning.show()
        binding.groupBenefits.show()
    }

    private fun observeViewModel() {
        viewModel.getSheetState().observe(viewLifecycleOwner, ::manageLoadingState)
        viewModel.getBenefitsState().observe(viewLifecycleOwner, ::manageBenefitsState)
    }

    /**
     * The progress bar becomes gone so it takes no layout space once the content appears.
     */
    private fun showContent() {
        binding.pbLoading.gone()
        binding.groupContent.show()
    }

    private fun showLoading() {
        // Invisible rather than gone keeps the content's layout space while loading, so the sheet
        // does not collapse around the progress bar.
        binding.groupContent.invisible()
        binding.pbLoading.show()
    }

    companion object {

        private const val ARG_LOYALTY_POINTS_BENEFITS = "arg_loyalty_points_benefits"
        private const val ARG_PLAN_ID = "arg_plan_id"

        /**
         * Passing values through the arguments Bundle lets the system restore them when it
         * recreates the fragment, which is why the lazy properties read from arguments instead of
         * constructor fields.
         */
        fun newInstance(loyaltyPointsBenefitsState: LoyaltyPointsBenefitsState, planId: String): LoyaltyPointsBenefitsDialogFragment {
            val args = Bundle().apply {
                putParcelable(ARG_LOYALTY_POINTS_BENEFITS, loyaltyPointsBenefitsState)
                putString(ARG_PLAN_ID, planId)
            }
            val fragment = LoyaltyPointsBenefitsDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
