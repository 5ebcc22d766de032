/*
 * Verifies a one-time code for the email passed in the "args_email" extra, finishing at once when
 * that extra is missing. The email goes through a factory into a LoginOtpViewModel, used here as
 * OtpVerifyViewModel. Typed text goes to onCodeChanged, and the state LiveData enables the verify
 * button, disables it, or shows progress. A verify click calls verifyCode; result events hand a
 * login request to loginListener, and verifyResult events show messages or clear the input.
 * observeViewModel runs before the listener setup, so the lateinit viewModel is assigned before
 * any listener can read it.
 */
package com.jalverex.fever.login.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import login.LoginType
import ui.binding.ActivityOtpVerificationBinding
import com.jalverex.fever.R
import extensions.setOnClick as setSafeOnClickListener
import activity.BaseLoginActivity
import verification.TicketType
import app.context.setHtmlText
import app.context.showError
import app.context.showError as showErrorDefault
import app.context.showMessage
import app.login2.LoginOtpViewModel as OtpVerifyViewModel

class OtpVerificationActivity : BaseLoginActivity() {
    private lateinit var binding: ActivityOtpVerificationBinding
    private lateinit var viewModel: OtpVerifyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The return leaves onCreate before any setup, so a launch without the email creates no
        // view model or listeners. start always puts this extra.
        val email = intent.getStringExtra("args_email") ?: run {
            finish()
            return
        }
        observeViewModel(email)
        setupToolbar()
        showDescription(email)
        setupOtpInput()
        setupVerifyButton()
        setupResendButton()
    }

    private fun observeViewModel(email: String) {
        // A factory is needed because the view model takes the email as a constructor argument.
        // ViewModelProvider keeps one instance for this activity's scope, so a configuration
        // change reuses it without calling create again.
        val factory = OtpViewModelFactory(email)
        viewModel = ViewModelProvider(this, factory)[OtpVerifyViewModel::class.java]

        viewModel.state.observe(this) { handleButtonState(it) }
        viewModel.result.observe(this) {
            it.getContentIfNotHandled()?.let { outcome ->
                submitOtp(outcome as OtpVerifyViewModel.VerifyOutcome.Submit)
            }
        }
        viewModel.verifyResult.observe(this) { it.getContentIfNotHandled()?.let(::handleAction) }
    }

    /**
     * The request body comes from the Submit outcome and is sent with the EMAIL_OTP type. If
     * loginListener is null, the safe call skips the request, but the keyboard is still hidden.
     */
    private fun submitOtp(action: OtpVerifyViewModel.VerifyOutcome.Submit) {
        hideKeyboard()
        loginListener?.onLoginRequest(
            LoginType.EMAIL_OTP,
            action.loginRequestBody,
        )
    }

    /**
     * Succeeded shows the "code resent" message, Failed shows the default error, RateLimited shows
     * the too-many-requests text, and Finished clears the typed code.
     */
    fun handleAction(action: OtpVerifyViewModel.VerifyEvent) {
        when (action) {
            OtpVerifyViewModel.VerifyEvent.Succeeded ->
                showMessage(binding.contentRoot, getString(R.string.email_login__verify_otp__otp_resent))
            OtpVerifyViewModel.VerifyEvent.Failed -> showErrorDefault(binding.contentRoot)
            OtpVerifyViewModel.VerifyEvent.RateLimited ->
                showError(
                    binding.contentRoot,
                    getString(R.string.email_login__request_otp__error__too_many_requests)
                )
            OtpVerifyViewModel.VerifyEvent.Finished -> binding.otpInput.text?.clear()
        }
    }

    /**
     * Loading only shows progress and leaves the button's enabled flag as it was. The label and
     * progress bar come back only through hideProgress.
     */
    private fun handleButtonState(state: OtpVerifyViewModel.VerifyState) {
        when (state) {
            OtpVerifyViewModel.VerifyState.ValidCode -> binding.verifyButton.isEnabled = true
            OtpVerifyViewModel.VerifyState.InvalidCode -> binding.verifyButton.isEnabled = false
            OtpVerifyViewModel.VerifyState.Loading -> showProgress()
        }
    }

    /**
     * Only isClickable is restored here. isEnabled stays under the control of handleButtonState.
     */
    override fun showLoginForm() {
        binding.verifyButton.isClickable = true
    }

    override fun showLoginErrorMessage(errorMsg: String?) {
        showError(binding.contentRoot, getString(R.string.email_login__verify_otp__error_message))
    }

    override fun showRetryMessage() {
        showErrorDefault(binding.contentRoot)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_white)

        supportActionBar?.apply {
            v(true)
            x(true)
        }
    }

    /**
     * The email is wrapped in <b> tags before it is put into the format string, so setHtmlText
     * renders it in bold inside the description.
     */
    private fun showDescription(email: String) {
        val description =
            getString(R.string.email_login__verify_otp__description, "<b>$email</b>")
        setHtmlText(binding.descriptionText, description)
    }

    private fun setupOtpInput() {
        binding.otpInput.apply {
            // Appending to the existing filters keeps any filters from the layout while
            // upper-casing typed letters. For example, typing "ab12" puts "AB12" in the field and
            // sends "AB12" to the view model.
            filters = filters + InputFilter.AllCaps()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no impl required
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no impl required
                }

                override fun afterTextChanged(s: Editable?) {
                    // This also runs after the clear() in the Finished branch, so the view model
                    // receives the empty string too.
                    viewModel.onCodeChanged(s.toString())
                }
            })
        }
    }

    private fun setupVerifyButton() {
        binding.verifyButton.setSafeOnClickListener {
            // The field is read at click time, not from the last value passed to onCodeChanged.
            val otp = binding.otpInput.text.toString()
            viewModel.verifyCode(otp, TicketType.MANUAL)
        }
    }

    private fun setupResendButton() {
        // OR-ing the flag adds the underline and keeps the paint flags already set.
        binding.resendText.paintFlags = binding.resendText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.resendText.setSafeOnClickListener {
            viewModel.resendCode()
        }
    }

    override fun showProgress() {
        // The label is emptied while the progress bar is visible. hideProgress restores it from
        // the string resource.
        binding.verifyButton.text = ""
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.verifyButton.text = getText(R.string.email_login__verify_otp__cta)
        binding.progressBar.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item is the toolbar navigation icon set in setupToolbar.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * modelClass is ignored, so every request through this factory gets an OtpVerifyViewModel
     * built for the stored email.
     */
    private class OtpViewModelFactory(
        private val email: String,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return OtpVerifyViewModel(email) as T
        }
    }

    companion object {
        /**
         * Writes the email under the same "args_email" key that onCreate reads.
         */
        fun start(parent: Activity, email: String) {
            val intent = Intent(parent, OtpVerificationActivity::class.java)
                .setData(null)
                .putExtras(bundleOf("args_email" to email))
            parent.startActivity(intent)
        }
    }
}
