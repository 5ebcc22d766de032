/*
 * A dialog shows a ViewModel-supplied list of onboarding pages in a pager with a tab indicator.
 * Once the view exists, click listeners are bound and the steps LiveData is observed. Each
 * emission installs a new adapter and page hook. The hook sets the CTA text and repoints two
 * mutable lambdas per page: primaryAction for the CTA and backAction for the system back button.
 * Closing goes through dismissWith, and analytics calls receive 1-based step numbers.
 */
package com.jalverex.fever.loyalty.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import ui.binding.LoyaltyPointsDialogBinding as FragmentDialogLoyaltyPointsBinding
import app.extensions.attachTabLayout
import app.extensions.fragmentViewBinding
import app.loyalty.viewmodel.OnboardingViewModel
import onboarding.OnboardingCallback as Callback
import app.ui.adapter.OnboardingAdapter
import loyalty.model.OnboardingPage

class LoyaltyPointsOnboardingFragment : DialogFragment() {

    private val binding by fragmentViewBinding(FragmentDialogLoyaltyPointsBinding::inflate)

    /**
     * The factory ignores modelClass and always builds OnboardingViewModel, scoped to this
     * fragment as owner.
     */
    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return OnboardingViewModel() as T
            }
        }).get(OnboardingViewModel::class.java)
    }

    private var listener: Callback? = null
    private var primaryAction: (() -> Unit)? = null
    private var backAction: (() -> Unit)? = null

    private fun configPages(pages: List<OnboardingPage>) {
        // Starting values that apply until the page hook first runs: with one page the CTA closes
        // instead of advancing.
        primaryAction = if (pages.size > 1) {
            { goToNextPage() }
        } else {
            { dismissWith() }
        }
        backAction = { dismissWith() }

        binding.vpLoyaltyOnboarding.adapter = OnboardingAdapter(requireActivity(), pages)

        // The index is 0-based. With 3 pages, index 2 makes the CTA close, and only index 0 makes
        // back close rather than step back.
        binding.vpLoyaltyOnboarding.attachTabLayout(binding.tlIndicator) { index ->
            viewModel.trackStepViewed(index + 1)
            binding.ctaLoyaltyPoints.text = getString(pages[index].ctaText)
            primaryAction = if (index < pages.size - 1) {
                { goToNextPage() }
            } else {
                { dismissWith() }
            }
            backAction = if (index == 0) {
                { dismissWith() }
            } else {
                { goToPreviousPage() }
            }
        }
    }

    private fun bindListeners() {
        // The close icon records a dismissal at the current step before closing.
        binding.ivClose.setOnClickListener { onNextClick(it) }
        binding.ctaLoyaltyPoints.setOnClickListener { onFinishClick(it) }
    }

    private fun onNextClick(view: View) {
        viewModel.trackStepDismissed(binding.vpLoyaltyOnboarding.currentItem + 1)
        dismissWith()
    }

    private fun onFinishClick(view: View) {
        viewModel.trackCtaTapped(binding.vpLoyaltyOnboarding.currentItem + 1)
        // The action depends on the page last reported by the hook, so the same button either
        // advances or finishes.
        primaryAction?.invoke()
    }

    private fun goToNextPage() {
        binding.vpLoyaltyOnboarding.currentItem = binding.vpLoyaltyOnboarding.currentItem.plus(1)
    }

    private fun goToPreviousPage() {
        binding.vpLoyaltyOnboarding.currentItem = binding.vpLoyaltyOnboarding.currentItem.minus(1)
    }

    // Hands closing over to the listener when one is set, otherwise dismisses the dialog itself.
    private fun dismissWith(action: (() -> Unit)? = listener?.let { callback -> { callback.onFinished() } }) {
        // The default argument is evaluated per call, so a callback set after creation still
        // applies; in that branch the dialog is not dismissed here.
        if (action != null) {
            viewModel.dismissOnboarding()
            action()
        } else {
            dismiss()
        }
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so observation stops when the view is destroyed.
        viewModel.getSteps().observe(viewLifecycleOwner) { pages ->
            configPages(pages)
        }
    }

    fun setCallback(listener: Callback) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.PopupDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Transparent window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            object : Dialog(it, theme) {
                override fun onBackPressed() {
                    // invoke() returns Unit, so default back handling runs only while backAction
                    // is still null before pages arrive.
                    backAction?.invoke() ?: super.onBackPressed()
                }
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
