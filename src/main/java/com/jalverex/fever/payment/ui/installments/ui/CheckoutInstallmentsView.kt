/*
 * A checkout widget that lets the user opt into paying by installments, choose a plan from a list,
 * and see the chosen plan's fee and summary. Call bind first: it creates the
 * InstallmentsViewModel, wires the listeners and the adapter, and subscribes to the view model's
 * state and events. setInstallments then passes in the plans and the selection callback. User taps
 * go to the view model, which publishes a ViewState that observeViewState draws, and events that
 * observeAction handles.
 */
package com.jalverex.fever.payment.ui.installments.ui

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import app.booking.model.BookingInfo
import extensions.setDebouncedClickListener
import com.jalverex.fever.R
import ui.binding.ViewCheckoutInstallmentsBinding
import installments.ui.InstallmentPlanUi as Installment
import app.extensions.hide
import app.extensions.openUrl
import app.extensions.show
import app.installments.InstallmentPlansAdapter as InstallmentsAdapter
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import app.checkout.installments.InstallmentsViewModel
import app.checkout.installments.InstallmentsViewModel.InstallmentEvent
import app.checkout.installments.InstallmentsViewModel.ViewState
import app.payment.tokenization.InstallmentPlan

class CheckoutInstallmentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent puts the inflated layout directly inside this FrameLayout.
     */
    private val binding =
        ViewCheckoutInstallmentsBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var currency: String
    /**
     * It starts as a no-op, so a selection event that arrives before setInstallments is ignored.
     */
    private var onInstallmentSelected: (InstallmentPlan?) -> Unit = {}
    private lateinit var adapter: InstallmentsAdapter
    /**
     * It is set only in bind, so calling setInstallments before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: InstallmentsViewModel

    private fun collapseInstallments() {
        // The chevron points down (180) when the list is collapsed and up (0) when it is expanded.
        binding.ivChevron.rotation = 180f
        binding.rvInstallments.hide()
    }

    private fun expandInstallments() {
        binding.ivChevron.rotation = 0f
        binding.rvInstallments.show()
    }

    private fun setupViews(info: BookingInfo) {
        binding.groupInstallmentsInfo.hide()

        // The view model answers onDismiss with a Dismissed event, and observeAction handles it by
        // opening a URL.
        binding.tvTermsAndConditions.setDebouncedClickListener {
            viewModel.onDismiss()
        }
        binding.tvLabelPayWithInstallments.show()
        // Toggling the checkbox fires its change listener, which calls setSelecting, so tapping
        // the label acts like tapping the box.
        binding.tvLabelPayWithInstallments.setDebouncedClickListener {
            binding.cbPayWithInstallments.toggle()
        }

        binding.tvInstallmentSelected.setDebouncedClickListener {
            viewModel.toggleExpanded()
        }
        binding.ivChevron.setDebouncedClickListener {
            viewModel.toggleExpanded()
        }

        binding.cbPayWithInstallments.setOnCheckedChangeListener { _, checked ->
            viewModel.setSelecting(checked)
        }

        // Row taps go through selectInstallment, and the caller's callback runs only when the view
        // model sends InstallmentSelected.
        adapter = InstallmentsAdapter(info.shoppingCart.currency) { installment ->
            viewModel.selectInstallment(installment)
        }
        binding.rvInstallments.adapter = adapter
        binding.rvInstallments.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
    }

    private fun observeAction(action: InstallmentEvent) {
        when (action) {
            is InstallmentEvent.Dismissed -> {
                // This cast works only when the view's context is an Activity itself. A wrapped
                // context throws ClassCastException here.
                val activity = context as Activity
                activity.openUrl(viewModel.getFirstPlanLabel())
            }

            is InstallmentEvent.InstallmentSelected -> {
                // The plan can be null, and null is passed on to the caller unchanged.
                onInstallmentSelected(action.installment)
            }
        }
    }

    private fun observeViewState(state: ViewState) {
        val installmentsResources = state.installmentsInterestResources

        binding.tvLabelPayWithInstallments.text = installmentsResources.payWithInstallmentsText
        binding.tvTermsAndConditions.text = installmentsResources.termsAndConditionsText
        binding.tvNoCashback.text = installmentsResources.cashbackDisclaimerText

        // With no plans, the whole installments section is hidden. Otherwise the info group is
        // shown only while isSelecting is true.
        if (state.installments.isEmpty()) {
            binding.cbPayWithInstallments.hide()
            binding.tvLabelPayWithInstallments.hide()
            binding.groupInstallmentsInfo.hide()
        } else {
            binding.cbPayWithInstallments.show()
            binding.tvLabelPayWithInstallments.show()
            binding.groupInstallmentsInfo.isVisible = state.isSelecting
            adapter.setPlans(state.installments)
            // With no selected plan, the fee and summary texts keep whatever they showed last.
            state.selectedPlan?.let {
                showFeeSummary(it)
                adapter.setSelectedPlan(it)
            }

            if (!state.listExpanded) {
                collapseInstallments()
            } else {
                expandInstallments()
            }
        }
    }

    private fun showFeeSummary(installment: Installment) {
        // When the fee is not visible, tvFee is not cleared and keeps its earlier text.
        if (viewModel.isFeeVisible()) {
            binding.tvFee.text = resources.getString(
                R.string.summary__installments_fee,
                installment.plan.fee
            )
        }
        binding.tvInstallmentSelected.text =
            @Suppress("DEPRECATION")
            Html.fromHtml(installment.installmentPlanResources.intervalAndTotalAmount)
    }

    private fun observeLiveData() {
        // This returns null if the view is not yet attached under a lifecycle owner. In that case
        // nothing is observed and the view never updates.
        ViewTreeLifecycleOwner.get(this)?.let { owner ->
            viewModel.getState().observe(owner, ::observeViewState)
            viewModel.getEvents().observe(owner, ObserverWrapper(::observeAction))
        }
    }

    fun setInstallments(
        installments: List<InstallmentPlan>,
        onInstallmentSelected: (InstallmentPlan?) -> Unit
    ) {
        this.onInstallmentSelected = onInstallmentSelected
        viewModel.setInstallmentPlans(installments)
    }

    fun bind(info: BookingInfo) {
        currency = info.shoppingCart.currency
        // Each call to bind creates a new view model, so state from an earlier bind is not carried
        // over.
        viewModel = InstallmentsViewModel(currency, info)
        setupViews(info)
        observeLiveData()
    }
}
