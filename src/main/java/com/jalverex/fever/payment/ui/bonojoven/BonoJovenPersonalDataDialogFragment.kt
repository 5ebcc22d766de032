/*
 * A popup dialog collects a name, surname and ID and returns them as payment user details to a
 * suspended caller. awaitPersonalData shows the dialog and stores two callbacks that resume the
 * waiting coroutine. Each keystroke, button tap and terms tap becomes a ViewIntent sent to the
 * checkout view model. The model answers with state, which drives the field errors and the main
 * button, and with effects: FinishPayment delivers the details, NavigateToTerms opens a URL, and
 * Idle counts as a cancellation. onCanceled is cleared after it runs, so a later cancel does not
 * invoke it again.
 */
package com.jalverex.fever.payment.ui.bonojoven

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color.TRANSPARENT
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.jalverex.fever.R
import ui.binding.FragmentBonoJovenPersonalDataBinding
import app.checkout3.CheckoutViewModel as BJPersonalDataDialogViewModel
import app.checkout3.CheckoutViewModel.ViewEffect.FinishPayment
import app.checkout3.CheckoutViewModel.ViewEffect.Idle
import app.checkout3.CheckoutViewModel.ViewEffect.NavigateToTerms
import app.checkout3.CheckoutViewModel.ViewIntent
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment
import com.jalverex.webview.utils.EventObserver
import app.extensions.fragmentViewBinding
import app.extensions.openUrl
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.tokenization.PaymentMethod
import app.network.result.Result
import app.network.result.success
import extensions.setOnClick as onClick

class BonoJovenPersonalDataDialogFragment : PopupDialogFragment() {

    private val binding by fragmentViewBinding(FragmentBonoJovenPersonalDataBinding::inflate)

    private val viewModel: BJPersonalDataDialogViewModel by viewModel()

    /**
     * Assigned only in awaitPersonalData, so a FinishPayment effect arriving before that call
     * would throw on this uninitialized property.
     */
    private lateinit var onDataAvailable: (PaymentMethod.UserDetails) -> Unit

    /**
     * Nullable so each cancel path can run it and then drop it, leaving nothing for the other path
     * to invoke.
     */
    private var onCanceled: (() -> Unit)? = null

    private fun observeAction(action: BJPersonalDataDialogViewModel.ViewEffect) {
        when (action) {
            is FinishPayment -> {
                // The dialog closes first, then the details resume the caller of awaitPersonalData
                // with a success result.
                dismiss()
                onDataAvailable(action.data)
            }

            is NavigateToTerms -> {
                // The cast requires the dialog's context to be an Activity. A null URL in the
                // effect falls back to the terms URL string resource.
                val activity = context as Activity
                val url = action.url
                    ?: resources.getString(R.string.summary__bono_joven_dialog__terms_url)
                activity.openUrl(url)
            }

            is Idle -> {
                // Idle is handled exactly like a user cancel: close, report the error result
                // through onCanceled, then clear it.
                dismiss()
                onCanceled?.invoke()
                onCanceled = null
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by back press, sharing the cleanup used for
     * the Idle effect.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCanceled?.invoke()
        onCanceled = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTextFields()
        setupButtons()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so updates stop when the dialog's view
        // is destroyed.
        viewModel.getState().observe(viewLifecycleOwner) {
            observeViewState(it)
        }
        viewModel.getEffects().observe(viewLifecycleOwner, EventObserver {
            observeAction(it)
        })
    }

    private fun setupButtons() {
        binding.btMain.onClick { viewModel.sendIntent(ViewIntent.Submit) }
        binding.ibCloseButton.onClick { viewModel.sendIntent(ViewIntent.Close) }
    }

    private fun setupTextFields() {
        binding.etName.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // The whole current text is sent on every change, so the view model always
                    // receives the complete field value rather than the edited part.
                    viewModel.sendIntent(ViewIntent.OnNameInput(s.toString()))
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        }
        binding.etSurname.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    viewModel.sendIntent(ViewIntent.OnSurnameInput(s.toString()))
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        binding.etId.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    viewModel.sendIntent(ViewIntent.OnIDInput(s.toString()))
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        binding.tvTermsAndConditions.onClick {
            viewModel.sendIntent(ViewIntent.OpenTerms)
        }
    }

    private fun observeViewState(state: BJPersonalDataDialogViewModel.State) {
        binding.apply {
            // Errors arrive as string resource ids. When an id is null, the error text is removed
            // and error display is turned off for that field.
            tilName.error = state.nameError?.let { getString(it) }
            tilName.isErrorEnabled = state.nameError != null

            tilSurname.error = state.surnameError?.let { getString(it) }
            tilSurname.isErrorEnabled = state.surnameError != null

            tilId.error = state.idError?.let { getString(it) }
            tilId.isErrorEnabled = state.idError != null

            // The view model alone decides whether submitting is allowed.
            btMain.isEnabled = state.isPossibleToPay
        }
    }

    // Shows the dialog and suspends until the entered personal data is delivered.
    suspend fun awaitPersonalData(activityFragmentManager: FragmentManager): Result<PaymentMethod.UserDetails> {
        // show only commits a fragment transaction, so the callbacks below are assigned before the
        // dialog's view and observers exist. The coroutine resumes with success on FinishPayment
        // or with an error result on cancel or Idle.
        return suspendCancellableCoroutine { continuation ->
            super.show(activityFragmentManager, "BonoJovenPersonalDataDialogFragment")

            onCanceled = {
                continuation.resume(Result.Error("Personal data input canceled by user"))
            }
            onDataAvailable = {
                continuation.resume(success(it))
            }
        }
    }

    companion object
}
