/*
 * Shows a referral-voucher error as a frameless, transparent-background DialogFragment whose
 * content depends on a ReferralErrorType that create() puts into the arguments Bundle as a
 * Parcelable. In onViewCreated each setup step reads that type back from the arguments. A Specific
 * error shows one button that opens MainActivity and hides the secondary button. An Unknown error
 * shows a retry primary button that notifies the ReferralErrorListener, plus a visible secondary
 * button that opens MainActivity. The listener is found in onAttach and cleared in onDetach.
 */
package com.jalverex.fever.vouchers.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import app.extensions.gone
import app.extensions.visible
import com.jalverex.fever.R
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.shared_ui.databinding.FragmentDialogReferralErrorBinding
import kotlinx.parcelize.Parcelize
import referral.CitySelectorNoResultsKt

class ReferralErrorDialog : DialogFragment() {

    private val binding by fragmentViewBinding(ErrorBindingInflater)
    /**
     * Null while the fragment is detached, and also whenever the host doesn't implement
     * ReferralErrorListener, which is why the retry click calls it with ?.
     */
    private var listener: ReferralErrorListener? = null

    companion object ReferralErrorFactory {
        private const val REFERRAL_ERROR_TYPE = "REFERRAL_ERROR_TYPE_ARG"

        /**
         * Passing the type through arguments rather than a constructor parameter lets the
         * framework rebuild the fragment after recreation with the same error type.
         */
        fun create(referralErrorType: ReferralErrorType) = ReferralErrorDialog().apply {
            arguments = Bundle().apply {
                putParcelable(REFERRAL_ERROR_TYPE, referralErrorType)
            }
        }
    }

    interface ReferralErrorListener {
        fun onRetry()
    }

    sealed class ReferralErrorType(
        val name: String,
        open val httpCode: Int?,
        open val statusCode: Int?,
    ) : Parcelable {

        @Parcelize
        data class Specific(
            override val httpCode: Int?,
            override val statusCode: Int?,
        ) : ReferralErrorType(
            "specific",
            httpCode,
            statusCode
        )

        @Parcelize
        data class Unknown(
            override val httpCode: Int?,
            override val statusCode: Int?,
        ) : ReferralErrorType(
            "unknown",
            httpCode,
            statusCode
        )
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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the dialog is nested in a fragment, only that parent fragment is consulted: if the
        // parent doesn't implement the listener, the result is null even when the activity does.
        listener = if (parentFragment != null) parentFragment as? ReferralErrorListener
        else context as? ReferralErrorListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setup steps don't share a value: each calls getReferralErrorType itself, so each one
        // re-reads the Bundle or falls back to Unknown on its own.
        initViewModel()
        setupCloseButton()
        setupDescription()
        setupPrimaryButton()
        setupSecondaryButton()
    }

    // Falls back to Unknown when no error type was passed in the arguments.
    private fun getReferralErrorType(): ReferralErrorType =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable(REFERRAL_ERROR_TYPE, ReferralErrorType::class.java)
        else
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ReferralErrorType>(REFERRAL_ERROR_TYPE))
            ?: ReferralErrorType.Unknown(null, null)

    /**
     * The when is the expression body, so it must cover every subtype of the sealed class. Adding
     * a subtype makes this method and both button setups fail to compile until they handle it.
     */
    private fun setupDescription() =
        when (getReferralErrorType()) {
            is ReferralErrorType.Specific -> {
                binding.titleText.text =
                    getString(R.string.referral_voucher_error_dialog__specific_description)
            }
            is ReferralErrorType.Unknown -> {
                binding.titleText.text =
                    getString(R.string.referral_voucher_error_dialog__unknown_description)
            }
        }

    private fun setupPrimaryButton() =
        when (getReferralErrorType()) {
            is ReferralErrorType.Specific -> {
                binding.primaryButton.text =
                    getString(R.string.generic__search_experiences)
                binding.primaryButton.setOnClickListener { navigateToHome() }
            }
            is ReferralErrorType.Unknown -> {
                binding.primaryButton.text = getString(R.string.generic__try_again)
                // With no attached listener the click skips onRetry and only reaches d3().
                // Otherwise onRetry always runs first.
                binding.primaryButton.setOnClickListener {
                    listener?.onRetry()
                    d3()
                }
            }
        }

    private fun setupSecondaryButton() =
        when (getReferralErrorType()) {
            is ReferralErrorType.Specific -> binding.btSecondary.gone()
            is ReferralErrorType.Unknown -> {
                binding.btSecondary.visible()
                binding.btSecondary.text = getString(R.string.generic__search_experiences)
                binding.btSecondary.setOnClickListener { navigateToHome() }
            }
        }

    private fun setupCloseButton() {
        binding.rightImage.setOnClickListener {
            a3()
        }
    }

    private fun initViewModel() {
        // The factory passes the current error type to the CitySelectorNoResultsKt constructor.
        // ViewModelProvider keeps one instance per fragment store, so after recreation the stored
        // instance is reused and the factory is not called again.
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <U : ViewModel> create(modelClass: Class<U>): U =
                    CitySelectorNoResultsKt(getReferralErrorType()) as U
            }
        ).get(CitySelectorNoResultsKt::class.java)
    }

    private fun navigateToHome() {
        MainActivity.start(requireContext())
    }

    /**
     * Adapts the generated binding's inflate function to the Function3 shape that
     * fragmentViewBinding takes.
     */
    private object ErrorBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDialogReferralErrorBinding> {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = FragmentDialogReferralErrorBinding.inflate(inflater, container, attachToParent)
    }
}
