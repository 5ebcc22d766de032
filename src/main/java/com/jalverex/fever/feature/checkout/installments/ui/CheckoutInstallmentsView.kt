/*
 * Shows the installment-payment options of a checkout screen as a self-contained custom view.
 * `setUiParams` must run first: it creates the view model, wires clicks and the list adapter, and
 * starts observing. `setInstallments` then hands data to the view model, which publishes view
 * states and one-shot actions. View states are drawn by `renderState`, and actions are handled by
 * `performAction`, which can invoke the caller's selection callback.
 */
package com.jalverex.fever.feature.checkout.installments.ui

import adapter.InstallmentsAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import databinding.CheckoutInstallmentsBinding
import com.jalverex.webview.utils.EventObserver
import model.SelectedInstallment
import params.CheckoutInstallmentsUiParams
import payment.Installment
import resources.StringResources
import utils.hideView
import utils.launch
import utils.setClickListener
import utils.showView
import viewmodel.CheckoutInstallmentsViewModel
import viewmodel.CheckoutInstallmentsViewModel.Action
import viewmodel.CheckoutInstallmentsViewModel.ViewState

class CheckoutInstallmentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing `this` as the parent attaches the inflated layout directly inside this FrameLayout.
     */
    private val binding = CheckoutInstallmentsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both lateinit fields are assigned only in `setUiParams`, so any earlier access throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var adapter: InstallmentsAdapter
    private lateinit var viewModel: CheckoutInstallmentsViewModel

    /**
     * A no-op until `setInstallments` replaces it, and it is invoked only for
     * `InstallmentSelected` actions.
     */
    private var onInstallmentSelected: (Installment) -> Unit = {}

    private fun expandInstallments() {
        binding.ivChevron.rotation = 180f
        binding.rvInstallments.showView()
    }
    private fun collapseInstallments() {
        binding.ivChevron.rotation = 0f
        binding.rvInstallments.hideView()
    }

    /**
     * The info group starts hidden until a state with installments and `isInfoVisible` arrives.
     * Tapping the label toggles the checkbox, which fires its checked listener, so both routes
     * reach `setPayWithInstallments`. Both the selected-text tap and the chevron tap call
     * `onInstallmentsClicked`, and the resulting expanded or collapsed look comes back through
     * `isCollapsed`.
     */
    private fun setupViews(currency: String) {
        binding.groupInstallmentsInfo.hideView()
        binding.tvTermsAndConditions.setClickListener { viewModel.onTermsClicked() }
        binding.tvLabelPayWithInstallments.showView()
        binding.tvLabelPayWithInstallments.setClickListener { binding.cbPayWithInstallments.toggle() }
        binding.tvInstallmentSelected.setClickListener { viewModel.onInstallmentsClicked() }
        binding.ivChevron.setClickListener { viewModel.onInstallmentsClicked() }
        binding.cbPayWithInstallments.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
            onPayWithInstallmentsChanged(compoundButton, isChecked)
        }

        // Row taps go to the view model rather than straight to the callback.
        adapter = InstallmentsAdapter(currency) { viewModel.selectInstallment(it) }
        binding.rvInstallments.let {
            it.adapter = adapter
            it.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    private fun onPayWithInstallmentsChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        viewModel.setPayWithInstallments(isChecked)
    }

    private fun performAction(action: CheckoutInstallmentsViewModel.Action) {
        when (action) {
            is Action.OpenTerms -> {
                // This cast only succeeds when the view's context is an Activity.
                launch(context as Activity, viewModel.termsUrl())
            }
            is Action.InstallmentSelected -> {
                onInstallmentSelected(action.installment)
            }
        }
    }

    /**
     * Labels are set before the empty check, so they update even when there are no installments.
     * An empty list hides the checkbox, label and info group and then returns early, leaving the
     * adapter items and chevron as they were.
     */
    private fun renderState(state: ViewState) {
        with(state.labels) {
            binding.tvLabelPayWithInstallments.text = payWithInstallments
            binding.tvTermsAndConditions.text = terms
        }

        if (state.installments.isEmpty()) {
            binding.cbPayWithInstallments.hideView()
            binding.tvLabelPayWithInstallments.hideView()
            binding.groupInstallmentsInfo.hideView()
            return
        }

        binding.cbPayWithInstallments.showView()
        binding.tvLabelPayWithInstallments.showView()
        binding.groupInstallmentsInfo.visibility = if (state.isInfoVisible) VISIBLE else GONE

        adapter.setItems(state.installments)

        // A null selection skips both updates, so the previously rendered summary text stays on
        // screen.
        if (state.selectedInstallment != null) {
            renderSelectedInstallment(state.selectedInstallment)
            adapter.setSelectedInstallment(state.selectedInstallment)
        }

        if (state.isCollapsed) {
            collapseInstallments()
        } else {
            expandInstallments()
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun renderSelectedInstallment(installment: SelectedInstallment) {
        // When the view model says not to show the total, the total text is left unchanged rather
        // than cleared.
        if (viewModel.shouldShowTotal()) {
            binding.tvInstallmentsTotal.text = resources.getString(StringResources.installments_total_amount, installment.price.amount)
        }
        // The summary is parsed as HTML markup, not shown as plain text.
        binding.tvInstallmentSelected.text = Html.fromHtml(installment.summary.text)
    }

    private fun observeViewModel() {
        // If the view is not yet in a tree with a lifecycle owner, nothing is observed and no
        // state is ever rendered.
        findViewTreeLifecycleOwner()?.let {
            viewModel.viewStates().observe(it, ::renderState)
            viewModel.actions().observe(it, EventObserver(::performAction))
        }
    }

    fun setInstallments(installments: List<Installment>, onInstallmentSelected: (Installment) -> Unit) {
        this.onInstallmentSelected = onInstallmentSelected
        viewModel.setInstallments(installments)
    }

    fun setUiParams(checkoutInstallmentsUiParams: CheckoutInstallmentsUiParams) {
        // Calling this again replaces the view model, adds another divider decoration and
        // registers new observers.
        viewModel = CheckoutInstallmentsViewModel(checkoutInstallmentsUiParams)
        setupViews(checkoutInstallmentsUiParams.currency)
        observeViewModel()
    }
}
