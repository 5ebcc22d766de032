/*
 * Shows the outcome of an authentication challenge and turns the user's input back into a
 * ChallengeActions value. handleEvent is the entry point. It first clears and hides every
 * challenge view. For an AuthenticationResult it then stores the result in challenge and fills and
 * styles the header, info text, entry controls, buttons, whitelisting switch and footer, based on
 * the result subtype and the optional UI customization. The button handlers and onResume read the
 * stored challenge, build an action with buildChallengeResult and pass it to handleEvent. Views
 * are reached through binding, which exists only between onCreateView and onDestroyView, so the
 * binding!! calls throw outside that window.
 */
package com.garvatro.threedsobfuscation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.widget.CompoundButtonCompat
import com.garvatro.threeds.Application
import com.garvatro.threeds.R

open class ResultFragment : BaseFragment() {

    /**
     * View binding for the challenge layout. It is set in onCreateView and set back to null in
     * onDestroyView, and every binding!! dereference throws a NullPointerException while it is
     * null.
     */
    var binding: CkoChallengeNativeBinding? = null
    val logTag: String = Application.IdcilIvg("")
    /**
     * The last AuthenticationResult shown by handleEvent. Any other state resets it to null, which
     * makes both button handlers and the onResume path do nothing.
     */
    var challenge: ChallengeState.AuthenticationResult? = null

    /**
     * Inflates the layout and keeps the [binding] reference.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CkoChallengeNativeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Submits automatically only when the fragment is active, a result is stored, that result is a
     * DecoupledResult and its frictionless flag is set. In that case buildChallengeResult yields
     * Completed carrying the switch state.
     */
    override fun onResume() {
        super.onResume()

        if (active.not()) return
        val result = challenge ?: return
        // Other result types are not sent here; they wait for the user to press a button.
        if (result !is ChallengeState.AuthenticationResult.DecoupledResult) return

        if (result.frictionless) handleEvent(buildChallengeResult(result))
    }

    /**
     * Runs after onCreateView, so binding is non-null when the listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindListeners()
        bindViewModel()
    }

    /**
     * Set the listener for the button clicks and edit text
     *
     */
    fun bindListeners() = with(binding!!) {
        // The action button submits the built result, while the alternative button sends
        // Cancelled.
        ckoChallengeZone3.ckoChallengeActionButtons.challengeActionButton.setOnClickListener(::onSubmitClick)
        ckoChallengeZone3.ckoChallengeActionButtons.challengeAlternativeButton.setOnClickListener(::onPrimaryButtonClick)
        // The editor action only hides the keyboard; see onEditorAction.
        ckoChallengeZone3.challengeEntryBox.setOnEditorActionListener(::onEditorAction)
    }

    /**
     * Action button click, sends the result built from the current input
     *
     * @param view the clicked [View]
     */
    private fun onSubmitClick(view: View?) {
        // Ignored until handleEvent has stored a result.
        challenge?.let { handleEvent(buildChallengeResult(it)) }
    }

    private fun onPrimaryButtonClick(view: View?) {
        if (challenge != null) {
            // Cancelled is sent only once a result has been shown, so a click before that has no
            // effect.
            handleEvent(ChallengeActions.Cancelled)
        }
    }

    /**
     * Converts the stored result plus the current UI input into the action to send. The result
     * subtype decides which control is read, mirroring which control handleEvent made visible.
     */
    fun buildChallengeResult(challenge: ChallengeState.AuthenticationResult): ChallengeActions {
        // rememberChoice is null when the switch is hidden and its checked state otherwise.
        // styleViews hides the switch on every handleEvent and only a non-null acsReference shows
        // it again. For example, a DecoupledResult with no acsReference gives Completed(null).
        val rememberChoice = binding!!.ckoChallengeZone3.whitelistingSwitch.run {
            if (this.visibility == View.VISIBLE) binding!!.ckoChallengeZone3.whitelistingSwitch.isChecked else null
        }
        return when (challenge) {
            is ChallengeState.AuthenticationResult.FrictionlessResult -> {
                // The entry box text may be null, so Failed can carry a null input.
                val input = binding!!.ckoChallengeZone3.challengeEntryBox.text?.toString()
                ChallengeActions.Failed(input, rememberChoice)
            }

            is ChallengeState.AuthenticationResult.DecoupledResult -> {
                ChallengeActions.Completed(rememberChoice)
            }

            is ChallengeState.AuthenticationResult.ChallengeRequiredResult -> {
                // The frictionless flag picks the same selector that handleEvent showed.
                // Multi-select values are joined with the IdcilIvg separator, so selections "a"
                // and "b" become "a", the separator, then "b". The single selector yields null
                // when nothing is selected.
                val values = if (challenge.frictionless) {
                    binding!!.ckoChallengeZone3.challengeMultiSelect.getSelectedValues()
                        .joinToString(Application.IdcilIvg("")) { it.value }
                } else {
                    binding!!.ckoChallengeZone3.challengeSingleSelect.getSelectedValue()?.value
                }
                ChallengeActions.Failed(values, rememberChoice)
            }
        }
    }

    /**
     * Update the UI with the passed [ChallengeState]
     *
     * @param state [ChallengeState]
     */
    override fun handleEvent(state: ChallengeState) {
        // Each call first resets the screen: it hides the keyboard, clears the branding, clears
        // and hides all zone-3 views and applies zone-4 layouts. This way views from an earlier
        // result never stay visible, and each branch below shows only what it needs.
        Logger.info(Application.IdcilIvg(""), tag = logTag)
        activity?.hideKeyboard()
        binding!!.ckoChallengeBrandingView.clearAndHide()
        styleViews()
        binding!!.ckoChallengeZone4.applyToLayouts()

        when (state) {
            is ChallengeState.AuthenticationResult -> {
                // Stored before the UI is filled, so later clicks and onResume build their action
                // from this same result.
                challenge = state
                Logger.info(Application.IdcilIvg(""), tag = logTag)
                binding!!.ckoChallengeBrandingView.setBranding(state.transactionId)
                with(binding!!.ckoChallengeZone3) {
                    root.visibility = View.VISIBLE
                    challengeInfoHeader.setTextIfNotNull(state.authentication)
                    viewModel.uiCustomization?.informationHeaderStyleCustomization?.let { headerCustomization ->
                        challengeInfoHeader.applyLabelCustomization(headerCustomization)
                    }

                    challengeTextIndicator.setImageResource(R.drawable.cko_challenge_text_indicator)
                    // The text indicator is shown only when a challenge is required.
                    challengeTextIndicator.visibility = if (state.isChallengeRequired) View.VISIBLE else View.GONE

                    challengeInfoText.setTextIfNotNull(state.statusReason)
                    viewModel.uiCustomization?.informationTextStyleCustomization?.let { textCustomization ->
                        challengeInfoText.applyLabelCustomization(textCustomization)
                    }

                    challengeEntryLabel.setTextIfNotNull(state.messageVersion)
                    viewModel.uiCustomization?.entryLabelStyleCustomization?.let { labelCustomization ->
                        challengeEntryLabel.applyLabelCustomization(labelCustomization)
                    }

                    when (state) {
                        is ChallengeState.AuthenticationResult.FrictionlessResult -> {
                            with(binding!!.ckoChallengeZone3) {
                                nativeChallengeContainer.visibility = View.VISIBLE
                                // labelFor links the entry label to whichever input control is
                                // visible, here the entry box.
                                challengeEntryLabel.labelFor = challengeEntryBox.id
                                challengeEntryBox.visibility = View.VISIBLE

                                viewModel.uiCustomization?.entryBoxStyleCustomization?.let { fieldCustomization ->
                                    challengeEntryBox.applyLabelCustomization(fieldCustomization.input)
                                    challengeEntryBox.applyBackgroundCustomization(fieldCustomization.editTextBackground)
                                }

                                ckoChallengeActionButtons.challengeAlternativeButton.setTextIfNotNull(state.alternativeButtonText)
                                viewModel.uiCustomization?.alternativeButtonStyleCustomization?.let { buttonCustomization ->
                                    ckoChallengeActionButtons.challengeAlternativeButton.applyLabelCustomization(buttonCustomization.label)
                                    ckoChallengeActionButtons.challengeAlternativeButton.applyBackgroundCustomization(
                                        buttonCustomization.buttonBackground,
                                    )
                                }
                            }
                        }

                        is ChallengeState.AuthenticationResult.ChallengeRequiredResult -> {
                            with(binding!!.ckoChallengeZone3) {
                                nativeChallengeContainer.visibility = View.VISIBLE

                                // This flag must agree with buildChallengeResult: multi-select
                                // when set, single-select otherwise.
                                if (state.frictionless) {
                                    challengeEntryLabel.labelFor = challengeMultiSelect.id

                                    challengeMultiSelect.visibility = View.VISIBLE
                                    challengeMultiSelect.setValues(state.challengeItems)

                                    viewModel.uiCustomization?.entrySelectorStyleCustomization?.let { selectorCustomization ->
                                        val selectedColor = challengeMultiSelect
                                            .getColorOrNull(selectorCustomization.selectorColor)
                                        // check throws an IllegalStateException if any child is
                                        // not a CompoundButton. The button tint is applied only
                                        // when the selector colour resolves to a value, while the
                                        // label styling is applied regardless.
                                        challengeMultiSelect.children.forEach { view ->
                                            check(view is CompoundButton) { Application.IdcilIvg("") }
                                            selectedColor?.let {
                                                CompoundButtonCompat.setButtonTintList(view, ColorStateList.valueOf(it))
                                            }
                                            view.applyLabelCustomization(selectorCustomization.label)
                                        }
                                    }
                                } else {
                                    challengeEntryLabel.labelFor = challengeSingleSelect.id

                                    challengeSingleSelect.visibility = View.VISIBLE
                                    challengeSingleSelect.setValues(state.challengeItems)

                                    viewModel.uiCustomization?.entrySelectorStyleCustomization?.let { selectorCustomization ->
                                        val selectedColor = challengeSingleSelect
                                            .getColorOrNull(selectorCustomization.selectorColor)
                                        // Same styling as the multi-select branch, applied to the
                                        // single-select children.
                                        challengeSingleSelect.children.forEach { view ->
                                            check(view is CompoundButton) { Application.IdcilIvg("") }
                                            selectedColor?.let {
                                                CompoundButtonCompat.setButtonTintList(view, ColorStateList.valueOf(it))
                                            }
                                            view.applyLabelCustomization(selectorCustomization.label)
                                        }
                                    }
                                }
                            }
                        }

                        is ChallengeState.AuthenticationResult.DecoupledResult -> {
                            with(binding!!.ckoChallengeZone3) {
                                nativeChallengeContainer.visibility = View.GONE
                                // With no entry control shown, -1 (View.NO_ID) removes the label's
                                // link to a control.
                                challengeEntryLabel.labelFor = -1

                                state.errorCode?.let {
                                    // The error code replaces the status reason and hides the
                                    // indicator, but only while the fragment is active.
                                    if (active) {
                                        challengeInfoText.setTextIfNotNull(state.errorCode)
                                        challengeTextIndicator.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                    ckoChallengeActionButtons.challengeActionButton.apply {
                        // The action button's label is taken from the result's acsUrl.
                        setTextIfNotNull(state.acsUrl)
                    }
                    viewModel.uiCustomization?.actionButtonStyleCustomization?.let { buttonCustomization ->
                        ckoChallengeActionButtons.challengeActionButton.applyLabelCustomization(buttonCustomization.label)
                        ckoChallengeActionButtons.challengeActionButton.applyBackgroundCustomization(
                            buttonCustomization.buttonBackground,
                        )
                    }

                    // When acsReference is null the switch stays hidden from the reset above, and
                    // the thumb tint is applied only if its colour resolves.
                    whitelistingSwitch.run {
                        state.acsReference?.let {
                            visibility = View.VISIBLE
                            setTextIfNotNull(it)
                            viewModel.uiCustomization?.whitelistLabelStyleCustomization?.let { switchCustomization ->
                                applyLabelCustomization(switchCustomization)
                                getColorOrNull(switchCustomization.thumbColor)?.let {
                                    applyTints(it)
                                }
                            }
                        }
                    }
                }
                binding!!.ckoChallengeZone4.apply {
                    visibility = View.VISIBLE
                    viewModel.uiCustomization?.footerCustomization?.let { footerCustomization ->
                        binding!!.ckoChallengeZone4.footerBinding.secondaryInfo.applyCustomization(footerCustomization)
                        binding!!.ckoChallengeZone4.footerBinding.primaryInfo.applyCustomization(footerCustomization)
                    }
                    // The footer receives the whole result after its visibility and customization
                    // are set.
                    binding!!.ckoChallengeZone4.setChallengeData(state)
                }
                // The loading state is cleared only on the result branch.
                setLoading(false)
                // Forces a new layout pass once the view has been laid out
                view?.doOnLayout { it.requestLayout() }
            }
            else -> {
                // Non-result states only drop the stored result, and the views stay hidden from
                // the reset at the top.
                challenge = null
            }
        }
    }

    /**
     * Hides the keyboard on the editBox onEditorAction
     *
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves the editor's default action handling in place after the keyboard
        // is hidden.
        activity?.hideKeyboard()
        return false
    }

    /**
     * Override [onDestroyView] to clear the [binding] reference
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is destroyed the fragment no longer references its views; any later
        // binding!! access throws.
        binding = null
    }

    /**
     * Clears and hides every zone-3 view so that handleEvent can show back exactly the controls
     * the current result needs.
     */
    fun styleViews() = with(binding!!.ckoChallengeZone3) {
        listOf(
            root,
            challengeInfoHeader,
            challengeTextIndicator,
            challengeInfoText,
            challengeEntryLabel,
            ckoChallengeActionButtons.challengeActionButton,
            ckoChallengeActionButtons.challengeAlternativeButton,
            whitelistingSwitch,
            nativeChallengeContainer,
            challengeEntryBox,
            challengeSingleSelect,
            challengeMultiSelect,
        ).forEach(View::clearAndHide)
    }
}
