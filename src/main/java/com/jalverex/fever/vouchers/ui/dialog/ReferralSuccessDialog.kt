/*
 * Shows a referral-voucher success message in a frameless, transparent-background DialogFragment.
 * create() stores a price string in the arguments, and the price is later inserted into an
 * HTML-formatted description. onViewCreated creates a PaymentViewState through a private factory,
 * then wires a close icon that cancels the dialog and an action button that opens MainActivity.
 */
package com.jalverex.fever.vouchers.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import com.jalverex.fever.R
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.shared_ui.databinding.FragmentDialogReferralSuccessBinding
import referral.PaymentViewState

class ReferralSuccessDialog : DialogFragment() {

    private val binding by fragmentViewBinding(SuccessBindingInflater)

    companion object ReferralSuccessFactory {
        private const val PRICE_ARG = "PRICE_ARG"

        // The price is kept as a preformatted String, not a number, and is inserted verbatim into
        // the description text.
        fun create(price: String) = ReferralSuccessDialog().apply {
            arguments = Bundle().apply {
                putString(PRICE_ARG, price)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.PopupDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root.also {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupCloseButton()
        setupDescription()
        setupHomeButton()
    }

    private fun initViewModel() {
        ViewModelProvider(
            this,
            SuccessViewModelFactory()
        ).get(PaymentViewState::class.java)
    }

    private fun navigateToHome() {
        MainActivity.start(requireContext())
    }

    /**
     * Gives an empty string both when arguments is null and when the key is absent, so the format
     * call always receives a non-null value.
     */
    private fun getPrice() = arguments?.getString(PRICE_ARG, "") ?: ""

    private fun setupDescription() {
        // getString fills the resource placeholder with the price before fromHtml parses the whole
        // text, so markup inside the price is parsed too. FROM_HTML_MODE_COMPACT needs API 24.
        binding.titleText.text = Html.fromHtml(
            getString(R.string.referral_voucher_success_dialog__description_1, getPrice()),
            Html.FROM_HTML_MODE_COMPACT
        )
    }

    private fun setupHomeButton() {
        binding.actionButton.setOnClickListener { navigateToHome() }
    }

    private fun setupCloseButton() {
        binding.rightImage.setOnClickListener {
            // cancel() calls the fragment's onCancel and then dismisses, unlike a bare dismiss.
            dialog?.cancel()
        }
    }

    /**
     * Builds a new PaymentViewState whatever modelClass is asked for. It runs only when this
     * fragment's store has no instance yet.
     */
    private class SuccessViewModelFactory : ViewModelProvider.Factory {
        override fun <U : ViewModel> create(modelClass: Class<U>): U = PaymentViewState() as U
    }

    private object SuccessBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDialogReferralSuccessBinding> {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = FragmentDialogReferralSuccessBinding.inflate(inflater, container, attachToParent)
    }
}
