/*
 * Shows a Pix payment code with an expiry countdown and a copy button, and redraws the screen from
 * each PixViewModel UiState. newInstance stores the checkout values in the argument Bundle, and
 * the lazily built ViewModel factory reads them back, so the arguments must be set before
 * viewModel is first used. onViewCreated observes uiState with the view lifecycle and wires the
 * button, and onResume notifies the ViewModel. Each state rewrites texts, colours, visibility and
 * the button's click action, which does nothing while loading, refreshes the code once expired,
 * and copies it otherwise.
 */
package com.jalverex.fever.feature.checkout.pix.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.feature.checkout.R
import ui.binding.FragmentPixBinding
import pix.PixData
import com.jalverex.shared_ui.base.BaseFragment
import app.support.PriceToFormat
import app.support.getColor as getColorCompat
import app.extensions.hide
import extensions.setOnSafeClickListener as setClickListener
import app.context.setPriceText
import app.extensions.show
import com.jalverex.shared_ui.common.extension.viewBinding

class PixFragment : BaseFragment() {

    companion object {
        fun newInstance(
            cartId: String,
            currency: String,
            seatsExpiresAt: String?,
            isInvisibleCaptchaRequired: Boolean,
            pixData: PixData,
            price: PriceToFormat,
        ): PixFragment =
            PixFragment().apply {
                // Every value goes in through putSerializable, so the factory below must read each
                // key back with getSerializable and a cast to the same type. seatsExpiresAt is the
                // only value that may be null.
                arguments = Bundle().apply {
                    putSerializable("cart_id_arg", cartId)
                    putSerializable("currency_arg", currency)
                    putSerializable("seats_expires_at_arg", seatsExpiresAt)
                    putSerializable("code_arg", pixData)
                    putSerializable("price_arg", price)
                    putSerializable("is_captcha_required_arg", isInvisibleCaptchaRequired)
                }
            }
    }

    private val binding by viewBinding(FragmentPixBinding::inflate)

    /**
     * Built on first access, which happens in onViewCreated through observeViewModel.
     * ViewModelProvider returns the existing PixViewModel for this fragment when there is one, so
     * the factory only runs when none exists.
     */
    private val viewModel: PixViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PixViewModel(
                        cartId = (
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                requireArguments().getSerializable("cart_id_arg", String::class.java)
                            } else {
                                requireArguments().getSerializable("cart_id_arg") as? String
                            }
                        ) ?: throw NullPointerException(
                            "Argument not found in key: cart_id_arg Name: ${String::class.java.simpleName}",
                        ),
                        currency = arguments?.getSerializable("currency_arg") as String,
                        seatsExpiresAt = arguments?.getSerializable("seats_expires_at_arg") as String?,
                        isInvisibleCaptchaRequired = arguments?.getSerializable("is_captcha_required_arg") as Boolean,
                        pixData = arguments?.getSerializable("code_arg") as PixData,
                        price = arguments?.getSerializable("price_arg") as PriceToFormat,
                    ) as T
            },
        )[PixViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onResume() {
        super.onResume()

        viewModel.onResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupCopyButton()
    }

    private fun setupCopyButton() {
        binding.copyCodeButton.setClickListener {
            viewModel.copyPixCode()
        }
    }

    private fun observeViewModel() {
        viewModel.uiState.observe(viewLifecycleOwner) {
            manageUiState(it)
        }
    }

    private fun manageUiState(state: PixViewModel.UiState) {
        // Splits the remaining duration into whole minutes and seconds for the expiry label. For
        // example, 125000 ms gives 2 and 5, shown without zero padding. The label is updated in
        // every state, including loading and expired.
        state.remainingMillis.toComponents { minutes, seconds, _ ->
            binding.codeExpiration.text =
                getString(
                    R.string.expiers_in,
                    "$minutes",
                    "$seconds",
                )
        }

        // Loading is checked before expiry. The button label is set and then cleared so that only
        // the progress bar shows, and the click becomes a no-op so no copy fires while the code is
        // generated.
        if (state.isLoading) {
            binding.copyCodeButton.setText(getText(R.string.pix_generating))
            binding.copyCodeButton.setClickListener { /* no-op */ }
            binding.loadingBar.show()
            binding.copyCodeButton.text = ""
        } else if (state.isExpired) {
            binding.activeGroup.hide()
            binding.expiredGroup.show()
            binding.total.setTextColor(
                binding.code.context.getColorCompat(
                    R.color.error_disabled,
                ),
            )
            binding.copyCodeButton.text = getString(R.string.pix_expired)
            binding.copyCodeButton.setBackgroundColor(
                binding.copyCodeButton.context.getColorCompat(
                    R.color.button_background_dark,
                ),
            )
            binding.copyCodeButton.setClickListener {
                viewModel.refreshPixCode()
            }
        } else {
            binding.activeGroup.show()
            binding.expiredGroup.hide()

            binding.code.text = state.pixCode

            setPriceText(binding.total, state.total, R.string.counter_checkout_total_with_comission)
            binding.total.setTextColor(
                binding.code.context.getColorCompat(R.color.black),
            )

            // isButtonEnabled false marks the code as just copied and shows the copied label on
            // the darker background. The listener still calls copyPixCode.
            binding.copyCodeButton.text =
                if (!state.isButtonEnabled) {
                    getString(R.string.copied_on_clipboard)
                } else {
                    getString(R.string.copy_pix_code)
                }
            binding.copyCodeButton.setBackgroundColor(
                if (!state.isButtonEnabled) {
                    binding.copyCodeButton.context.getColorCompat(
                        R.color.button_background_dark,
                    )
                } else {
                    binding.copyCodeButton.context.getColorCompat(
                        R.color.button_background,
                    )
                },
            )
            // Sets the listener again because the loading and expired branches replaced it.
            binding.copyCodeButton.setClickListener {
                viewModel.copyPixCode()
            }

            binding.loadingBar.hide()
        }
    }
}
