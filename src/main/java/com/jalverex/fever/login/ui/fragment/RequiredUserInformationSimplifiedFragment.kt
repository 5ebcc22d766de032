/*
 * Collects a first and last name, sends each edit to RequiredUserInformationViewModel, and turns
 * what the view model emits back into UI changes and an activity result. onViewCreated sets up the
 * toolbar, both text fields, the legal text and the continue button, then subscribes to three
 * observable streams tied to the view lifecycle. Typing sends raw text, while the continue button
 * submits cleaned values. Button state, a closing action and a link choice come back through the
 * observers. The binding exists only between onCreateView and onDestroyView, so every
 * requireBinding access must happen in that window.
 */
package com.jalverex.fever.login.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.login.ui.viewmodel.RequiredUserInformationViewModel
import com.jalverex.fever.login.ui.viewmodel.RequiredUserInformationViewModel.ButtonState
import com.jalverex.fever.login.ui.viewmodel.RequiredUserInformationViewModel.Link
import com.jalverex.fever.login.ui.viewmodel.RequiredUserInformationViewModel.RequiredUserInfoAction
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import ui.binding.RequiredUserInformationSimplifiedBinding
import extensions.setDebouncedClickListener
import app.context.GdprTextAndLinks
import app.context.GdprTextHelper

/**
 * Fragment for collecting the required user information (name and last name).
 *
 * This is the "simplified" fragment version.
 */
class RequiredUserInformationSimplifiedFragment : BaseFragment() {

    /**
     * Nulled in onDestroyView so the fragment holds no views once its view is gone.
     */
    private var binding: RequiredUserInformationSimplifiedBinding? = null
    /**
     * Throws a NullPointerException if read outside the view's lifetime, for example from a
     * callback that runs after onDestroyView.
     */
    private val requireBinding get() = binding!!
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * later accesses return the same instance. The factory ignores modelClass and always builds
     * RequiredUserInformationViewModel with an unchecked cast, so it only works for that class.
     */
    private val viewModel: RequiredUserInformationViewModel by lazy {
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U = RequiredUserInformationViewModel() as U
        }
        ViewModelProvider(this, viewModelFactory).get(RequiredUserInformationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RequiredUserInformationSimplifiedBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Observers are attached last, after every view they update has been configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        setupInputFields()
        setupLegalText()
        setupContinueButton()
        observeViewModel()
    }

    private fun setupActionBar() {
        // Without this, onOptionsItemSelected would not receive the toolbar's home click.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(requireBinding.toolbar)
            requireBinding.toolbar.setNavigationIcon(R.drawable.ic_back_white)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The back arrow does not close anything here. The view model decides what happens
            // next, and a Dismiss effect reaching handleRequiredInformationAction cancels and
            // finishes the activity.
            android.R.id.home -> {
                viewModel.dismissDialog()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    private fun setupLegalText() {
        val termsAndPrivacyText = getString(R.string.gdpr__required_info__terms_and_data_policy__links)
        // The first link calls openPrivacy and the second calls openTerms. Pages open only when
        // the view model's navigation stream emits a Link.
        val gdprTextAndLinks = GdprTextAndLinks(
            textWithAppearance = "$termsAndPrivacyText ",
            firstSpannable = { viewModel.openPrivacy() },
            secondSpannable = { viewModel.openTerms() },
        )

        GdprTextHelper.applyGdprText(requireBinding.text1gdpr, gdprTextAndLinks)
    }

    private fun setupInputFields() {
        requireBinding.etName.apply {
            // The text input class is set together with the capitalisation flag.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // Moving focus recolours the label that belongs to this field.
            setOnFocusChangeListener { view, hasFocus -> updateFirstFieldColor(view, hasFocus) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Unused
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Unused
                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit with untrimmed text. By Kotlin's nullable toString, a
                    // null Editable would be sent as the string "null".
                    viewModel.setName(s.toString())
                }
            })
        }
        requireBinding.etLastName.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // Same setup as the name field, but it updates the last-name label and setLastName.
            setOnFocusChangeListener { view, hasFocus -> updateSecondFieldColor(view, hasFocus) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Unused
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Unused
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setLastName(s.toString())
                }
            })
        }
    }

    private fun updateFirstFieldColor(view: View, hasFocus: Boolean) {
        requireBinding.tvNameLabel.setTextColor(getFocusColor(view.context, hasFocus))
    }

    private fun updateSecondFieldColor(view: View, hasFocus: Boolean) {
        requireBinding.tvLastNameLabel.setTextColor(getFocusColor(view.context, hasFocus))
    }

    /**
     * A focused field gets R.color.ariel and an unfocused one gets black.
     */
    private fun getFocusColor(context: Context, hasFocus: Boolean): Int =
        if (hasFocus) {
            ContextCompat.getColor(context, R.color.ariel)
        } else {
            ContextCompat.getColor(context, R.color.black)
        }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, at the same
        // moment the binding is cleared.
        viewModel.buttonState.observe(viewLifecycleOwner, ::handleButtonState)
        viewModel.effect.observe(viewLifecycleOwner, ::handleRequiredInformationAction)
        viewModel.navigation.observe(viewLifecycleOwner, ::handleLinkSelection)
    }

    private fun setupContinueButton() {
        requireBinding.btRequiredInfoCta.setDebouncedClickListener {
            // Trim and collapse repeated whitespace before submitting
            val name = requireBinding.etName.text.toString().trim().replace("\\s+".toRegex(), " ")
            val lastName = requireBinding.etLastName.text.toString().trim().replace("\\s+".toRegex(), " ")
            // Submitted values can differ from those sent through setName and setLastName. For
            // example, "  Ana   María " is sent as "Ana María".
            viewModel.submitUserInfo(name, lastName)
        }
    }

    /**
     * Any ButtonState other than Enabled or Disabled leaves the button as it is.
     */
    private fun handleButtonState(buttonState: ButtonState) {
        if (buttonState == ButtonState.Enabled) {
            requireBinding.btRequiredInfoCta.isEnabled = true
        } else if (buttonState == ButtonState.Disabled) {
            requireBinding.btRequiredInfoCta.isEnabled = false
        }
    }

    private fun handleRequiredInformationAction(requiredInformationAction: RequiredUserInfoAction) {
        // If the fragment is detached, activity is null, so the action is dropped and nothing is
        // finished.
        activity?.run {
            when (requiredInformationAction) {
                is RequiredUserInfoAction.SignupProceedWithLogin -> {
                    val data = Intent().apply {
                        // Whatever code reads this activity's result must use this same key.
                        putExtra("EXTRA_REQUIRED_INFO", requiredInformationAction.value)
                    }
                    setResult(Activity.RESULT_OK, data)
                }

                is RequiredUserInfoAction.Dismiss -> {
                    setResult(Activity.RESULT_CANCELED)
                }
            }
            // Runs after either branch, so the activity closes whether the result is OK or
            // cancelled.
            finish()
        }
    }

    private fun handleLinkSelection(link: Link) {
        // Used as an expression, this when must cover every Link case. It yields a URL and title
        // pair that is destructured into url and title.
        val (url, title) = when (link) {
            Link.PrivacyLink -> getString(R.string.gdpr__privacy_policy__url) to
                getString(R.string.settings__preferences_legal__legal__privacy_policy)
            Link.TermsLink -> getString(R.string.gdpr__terms_and_conditions__url) to
                getString(R.string.settings__preferences_legal__legal__terms_and_conditions)
        }

        openWebPage(url, title)
    }

    private fun openWebPage(url: String, title: String) {
        // The page is launched from the host activity. If the fragment is detached, nothing opens.
        activity?.run {
            DynamicWebViewActivity.launch(this, url, title)
        }
    }
}
