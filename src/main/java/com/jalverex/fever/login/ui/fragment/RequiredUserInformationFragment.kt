/*
 * Collects a first and last name on a screen that finishes its host activity with a result. Text
 * watchers forward each edit to the view model, whose buttonState stream turns the continue button
 * on or off. The button sends whitespace-normalized names to submitUserInfo. The view model's
 * navigation stream then either returns the required info as an OK result or cancels, and the
 * activity finishes in both cases. Privacy and terms link taps also go through the view model and
 * come back on effect, which opens the matching page in a web view activity.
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
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import ui.binding.RequiredUserInformationBinding
import ui.binding.TermsAndPrivacyBinding
import extensions.setDebouncedClickListener
import app.context.GdprTextAndLinks
import app.context.GdprTextHelper
import viewmodel.RequiredUserInformationViewModel

class RequiredUserInformationFragment : BaseFragment() {
    /**
     * The factory builds a view model with no arguments. ViewModelProvider reuses the instance
     * already stored for this fragment, so the factory runs only when none is stored yet.
     */
    private val viewModel: RequiredUserInformationViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RequiredUserInformationViewModel() as T
            }
        })[RequiredUserInformationViewModel::class.java]
    }
    private var _binding: RequiredUserInformationBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var terms: TermsAndPrivacyBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RequiredUserInformationBinding.inflate(inflater, container, false)
        // Binds the terms layout to the same root view, so that layout must sit inside the main
        // layout's hierarchy.
        terms = TermsAndPrivacyBinding.bind(binding.root)
        return binding.root
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // The up button is not handled here; the view model is asked to dismiss instead.
                // This return exits the whole method, marking the event as consumed.
                viewModel.dismissDialog()
                return true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and text are set up before the observers are registered, so the first emitted
        // states find the views ready.
        setupToolbar()
        setupInputFields()
        setupTermsText()
        setupContinueButton()
        observeViewModel()
    }

    private fun setupInputFields() {
        with(binding.nameInput) {
            // The text class is set together with the capitalisation flag, so the keyboard is
            // asked to capitalise each word.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            // Each focus change recolors the label that belongs to this field.
            setOnFocusChangeListener { view, hasFocus -> updateFirstLabelColor(view, hasFocus) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Forwards the full current text on every edit, untrimmed; normalization
                    // happens only when the button is tapped.
                    viewModel.setName(s.toString())
                }
            })
        }
        with(binding.lastNameInput) {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            setOnFocusChangeListener { view, hasFocus -> updateSecondLabelColor(view, hasFocus) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setLastName(s.toString())
                }
            })
        }
    }

    private fun updateFirstLabelColor(view: View, hasFocus: Boolean) {
        binding.nameLabel.setTextColor(resolveLabelColor(view.context, hasFocus))
    }

    private fun updateSecondLabelColor(view: View, hasFocus: Boolean) {
        binding.lastNameLabel.setTextColor(resolveLabelColor(view.context, hasFocus))
    }

    /**
     * A focused field gets the ariel color and an unfocused one gets black.
     */
    private fun resolveLabelColor(context: Context, hasFocus: Boolean): Int {
        return if (hasFocus) {
            ContextCompat.getColor(context, R.color.ariel)
        } else {
            ContextCompat.getColor(context, R.color.black)
        }
    }

    private fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never reach the binding after that.
        viewModel.buttonState.observe(viewLifecycleOwner) { state ->
            handleButtonState(state)
        }
        viewModel.navigation.observe(viewLifecycleOwner) { action ->
            handleRequiredInformationAction(action)
        }
        viewModel.effect.observe(viewLifecycleOwner) { action ->
            handleLinkSelection(action)
        }
    }

    private fun setupContinueButton() = with(binding.btTermsConditionsCta) {
        setDebouncedClickListener {
            // Trim and collapse runs of whitespace into single spaces
            val name =
                binding.nameInput.text.toString().trim().replace(Regex("\\s+"), " ")
            val lastname =
                binding.lastNameInput.text.toString().trim().replace(Regex("\\s+"), " ")
            // For example, "  Mary   Ann " is submitted as "Mary Ann".
            viewModel.submitUserInfo(name, lastname)
        }
    }

    private fun handleButtonState(state: RequiredUserInformationViewModel.ButtonState) {
        // Only Enabled and Disabled exist, so the button's enabled flag mirrors the view model's
        // state exactly.
        when (state) {
            RequiredUserInformationViewModel.ButtonState.Enabled -> {
                binding.btTermsConditionsCta.isEnabled = true
            }
            RequiredUserInformationViewModel.ButtonState.Disabled -> {
                binding.btTermsConditionsCta.isEnabled = false
            }
        }
    }

    private fun handleLinkSelection(link: RequiredUserInformationViewModel.Link) {
        // Each link maps to a pair of localized strings: the page URL and the title shown in the
        // web view's toolbar.
        val (url, toolbarTitle) = when (link) {
            RequiredUserInformationViewModel.Link.PrivacyLink -> {
                Pair(
                    getString(R.string.gdpr__privacy_policy__url),
                    getString(R.string.settings__preferences_legal__legal__privacy_policy)
                )
            }
            RequiredUserInformationViewModel.Link.TermsLink -> {
                Pair(
                    getString(R.string.gdpr__terms_and_conditions__url),
                    getString(R.string.settings__preferences_legal__legal__terms_and_conditions)
                )
            }
        }
        openWebPage(url, toolbarTitle)
    }

    private fun handleRequiredInformationAction(effect: RequiredUserInformationViewModel.RequiredUserInfoAction) {
        // If the fragment is no longer attached to an activity, the action is dropped.
        activity?.let { currentActivity ->
            when (effect) {
                is RequiredUserInformationViewModel.RequiredUserInfoAction.SignupProceedWithLogin -> {
                    val resultIntent = Intent().apply {
                        // The caller reads the submitted info back under this same key.
                        putExtra("EXTRA_REQUIRED_INFO", effect.requiredInfo)
                    }
                    currentActivity.setResult(Activity.RESULT_OK, resultIntent)
                }
                is RequiredUserInformationViewModel.RequiredUserInfoAction.Dismiss -> {
                    currentActivity.setResult(Activity.RESULT_CANCELED)
                }
            }
            // Finishing runs for both outcomes. The result is set first so the caller receives it.
            currentActivity.finish()
        }
    }

    private fun setupToolbar() {
        // Without this flag, onOptionsItemSelected would not receive the toolbar's up-button taps.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            binding.toolbar.setNavigationIcon(2131231400)
            // Turning on home-as-up makes the navigation button report its taps as
            // android.R.id.home, which onOptionsItemSelected routes to dismissDialog.
            activity.supportActionBar?.run {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun openWebPage(url: String, toolbarTitle: String) {
        // Does nothing when the fragment is detached, so a late link effect cannot start an
        // activity.
        activity?.let {
            DynamicWebViewActivity.start(
                it, url, toolbarTitle
            )
        }
    }

    private fun setupTermsText() {
        // A space is appended to the localized text. The first callback is for privacy and the
        // second for terms, and both only notify the view model, which replies through effect.
        val text = GdprTextAndLinks(
            getString(R.string.gdpr__terms_and_data_policy__links__android) + " ",
            { viewModel.openPrivacy() },
            { viewModel.openTerms() })
        GdprTextHelper.applyGdprText(getTerms().tvTermsAndPrivacy, text)
    }

    private fun getTerms(): TermsAndPrivacyBinding {
        // Throws if called before onCreateView has bound the terms layout.
        return terms!!
    }
}
