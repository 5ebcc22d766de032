/*
 * Takes the user's typed input, keeps the request button enabled only while the view model judges
 * that input valid, and asks OtpViewModel to send a one-time code when the button is tapped. Text
 * edits and clicks flow into the view model. Its state LiveData drives the button and spinner. Its
 * one-shot result events either open OtpVerificationActivity with the returned email or show an
 * error over the content root. The binding exists only between onCreateView and onDestroyView, and
 * observers follow the view lifecycle.
 */
package com.jalverex.fever.login.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ui.binding.FragmentOtpRequestBinding
import com.jalverex.fever.R
import com.jalverex.fever.login.ui.activity.OtpVerificationActivity
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.webview.utils.Event as Resource
import extensions.setDebouncedClickListener
import app.context.showErrorForFragment
import app.login2.OtpViewModel

/**
 * Fragment to request otp codes
 */
class OtpRequestFragment : BaseFragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * keep the old view hierarchy.
     */
    private var binding: FragmentOtpRequestBinding? = null

    /**
     * Created on first access by OtpViewModelFactory and scoped to this fragment through the
     * provider, so the same instance survives configuration changes.
     */
    private val viewModel: OtpViewModel by lazy {
        ViewModelProvider(this, OtpViewModelFactory()).get(OtpViewModel::class.java)
    }

    private fun setupToolbar() {
        // Only an AppCompatActivity host gets the toolbar installed as its action bar; the enabled
        // up arrow then arrives in onOptionsItemSelected as android.R.id.home.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(requireBinding().toolbar)
            requireBinding().toolbar.setNavigationIcon(R.drawable.ic_back_white)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpRequestBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow triggers the activity's back handling, but the call still falls through
            // to super, so the returned value comes from the default implementation.
            android.R.id.home -> activity?.onBackPressed()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupTextWatcher()
        setupRequestButton()
        observeViewModel()
    }

    /**
     * Call viewModel.validateInput when text changes
     */
    private fun setupTextWatcher() {
        requireBinding().etText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(input: Editable?) {
                // Every edit revalidates the whole current text; the resulting Valid or Invalid
                // state comes back through state and toggles the button.
                viewModel.validateInput(input.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * requestOtp when buttons is pressed
     */
    private fun setupRequestButton() {
        requireBinding().btRequestOtp.setDebouncedClickListener {
            // Reads the field at click time rather than reusing the last validated value.
            viewModel.requestOtp(requireBinding().etText.text.toString())
            hideKeyboard2()
        }
    }

    /**
     * Observe the view model state and results
     */
    private fun observeViewModel() {
        // Observing with viewLifecycleOwner means renderState and handleEvent only run while the
        // binding is set.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        // Each event is handled only once; handleEvent takes a non-null event.
        viewModel.result.observe(viewLifecycleOwner) { resource: Resource<OtpViewModel.ShowResult> -> resource.getContentIfNotHandled()?.let { handleEvent(it) } }
    }
    /**
     * Checks the state of the UI and updates it depending of the cases
     * @param state The current state of the UI
     */
    private fun renderState(state: OtpViewModel.OtpUiState) {
        // Only Valid and Invalid change the enabled flag; Sent and Sending swap the button label
        // and spinner visibility and leave enabled as it was.
        when (state) {
            is OtpViewModel.OtpUiState.Valid -> {
                requireBinding().btRequestOtp.isEnabled = true
            }
            is OtpViewModel.OtpUiState.Invalid -> {
                requireBinding().btRequestOtp.isEnabled = false
            }
            is OtpViewModel.OtpUiState.Sent -> {
                requireBinding().btRequestOtp.text = ""
                requireBinding().pbLoading.visibility = View.VISIBLE
            }
            is OtpViewModel.OtpUiState.Sending -> {
                requireBinding().btRequestOtp.text = getText(R.string.common__continue)
                requireBinding().pbLoading.visibility = View.GONE
            }
        }
    }
    private fun handleEvent(event: OtpViewModel.ShowResult) {
        when (event) {
            is OtpViewModel.ShowResult.OtpSent -> {
                // Skipped if the fragment is no longer attached to an activity.
                activity?.let { OtpVerificationActivity.start(it, event.email) }
            }
            is OtpViewModel.ShowResult.ShowError -> {
                showErrorForFragment(requireBinding().clContentRoot, event.errorMessage)
            }
            is OtpViewModel.ShowResult.TooManyRequests -> {
                showErrorForFragment(requireBinding().clContentRoot, getString(R.string.email_login__request_otp__error__too_many_requests))
            }
        }
    }
    /**
     * Throws IllegalStateException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): FragmentOtpRequestBinding {
        return checkNotNull(binding)
    }
}
