/*
 * Collects a first and last name, passes each edit to a view model, and lets that view model
 * decide whether the continue button is enabled and what happens next. onCreateView must run first
 * because every setup step reads the layout through requireBinding. Text changes go to setName and
 * setLastName, and a tap on continue submits both fields. The view model sends back button states
 * and effects. An effect can return the info to the calling activity, start login again, or show a
 * dialog. The toolbar's home button also asks the view model for that dialog.
 */
package com.jalverex.fever.login.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.login.ui.activity.LoginActivity
import app.login2.RequiredInfoViewModel as RequiredUserInformationNoTaCViewModel
import app.login2.RequiredInfoViewModel.ContinueState as ButtonState
import app.login2.RequiredInfoViewModel.Effect as RequiredUserInfoAction
import com.jalverex.shared_ui.base.BaseFragment
import ui.binding.RequiredUserInformationNoTacBinding
import extensions.setOnClick as onClick

class RequiredUserInformationNoTaCFragment : BaseFragment() {

    /**
     * Holds the inflated layout. It is set in onCreateView and read only through requireBinding.
     */
    private var binding: RequiredUserInformationNoTacBinding? = null

    /**
     * Built on first access. The factory creates the view model with no arguments, and
     * ViewModelProvider returns the same instance for this fragment while its scope lives.
     */
    private val viewModel: RequiredUserInformationNoTaCViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RequiredUserInformationNoTaCViewModel() as T
            }
        }).get(RequiredUserInformationNoTaCViewModel::class.java)
    }

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each setup step assumes onCreateView has already filled binding.
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupInputListeners()
        setupContinueButton()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RequiredUserInformationNoTacBinding.inflate(inflater, container, false)
        return requireBinding().root
    }
    // endregion

    // region Private Functions
    @MainThread
    private fun setupInputListeners() {
        // When the field gains focus its label turns to the action colour, and when it loses focus
        // the label turns black. After every edit the full current text goes to the view model.
        requireBinding().etName.apply {
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                requireBinding().tvNameLabel.setTextColor(
                    getFocusColor(
                        context = v.context,
                        hasFocus = hasFocus
                    )
                )
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = viewModel.setName(s.toString())
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
        }
        // Mirrors the first-name wiring, sending text to setLastName and recolouring the last-name
        // label.
        requireBinding().etLastName.apply {
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                requireBinding().tvLastNameLabel.setTextColor(
                    getFocusColor(
                        context = v.context,
                        hasFocus = hasFocus
                    )
                )
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = viewModel.setLastName(s.toString())
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            })
        }
    }

    @MainThread
    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and never reach a
        // released layout.
        viewModel.buttonState.observe(viewLifecycleOwner) { handleButtonState(it) }
        viewModel.effect.observe(viewLifecycleOwner) { handleRequiredInformationAction(it) }
    }

    @MainThread
    private fun setupContinueButton() {
        // Reads both fields at tap time and does not rely on the values the watchers already sent.
        requireBinding().btRequiredInfoCta.onClick {
            viewModel.submitUserInfo(
                requireBinding().etName.text.toString(),
                requireBinding().etLastName.text.toString()
            )
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView has assigned binding.
     */
    private fun requireBinding(): RequiredUserInformationNoTacBinding = binding!!

    @ColorInt
    private fun getFocusColor(context: Context, hasFocus: Boolean): Int {
        // For example, a focused field gives action_text_primary and an unfocused one gives black.
        return ContextCompat.getColor(
            context,
            when {
                hasFocus -> R.color.action_text_primary
                else -> R.color.black
            }
        )
    }

    @MainThread
    private fun handleButtonState(state: ButtonState) {
        when (state) {
            // The view model alone controls the button. This fragment never enables or disables it
            // on its own.
            ButtonState.Enabled -> requireBinding().btRequiredInfoCta.isEnabled = true
            ButtonState.Disabled -> requireBinding().btRequiredInfoCta.isEnabled = false
        }
    }

    @MainThread
    private fun handleRequiredInformationAction(action: RequiredUserInfoAction) {
        // If the fragment is detached, activity is null and the effect is dropped.
        activity?.let {
            when (action) {
                is RequiredUserInfoAction.ProceedWithLogin -> {
                    val intent = Intent()
                    // The caller reads the collected info from the result under the key
                    // "EXTRA_REQUIRED_INFO".
                    intent.putExtra("EXTRA_REQUIRED_INFO", action.requiredUserInfo)
                    it.setResult(Activity.RESULT_OK, intent)
                    it.finish()
                }
                is RequiredUserInfoAction.DialogDismissed -> {
                    LoginActivity.start(it, true)
                }
                is RequiredUserInfoAction.ShowDialog -> {
                    // Builds the dialog from the effect's positive and negative actions and tags
                    // it "require_info_no_tac".
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        fragmentManager.o()
                            .e(
                                RequireUserInformationDialogFragment.create(
                                    action.positiveAction,
                                    action.negativeAction
                                ), "require_info_no_tac"
                            )
                            .i()
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        // Needed so that onOptionsItemSelected receives the toolbar's home press.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(requireBinding().toolbar)
            requireBinding().toolbar.setNavigationIcon(R.drawable.arrow_left_black)
            supportActionBar?.apply {
                v(true)
                x(true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home does not navigate back. It asks the view model to show the dialog and returns
            // true so the press is consumed.
            android.R.id.home -> {
                viewModel.showDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    // endregion
}
