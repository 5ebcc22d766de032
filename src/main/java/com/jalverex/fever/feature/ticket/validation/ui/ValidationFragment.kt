/*
 * Runs a ticket validation screen. It reads a ValidationType from the fragment arguments and
 * passes it to a Koin-provided ValidationViewModel. It then reacts to three LiveData streams from
 * that view model. When the view model reports the type as ready, the subclass binds it and a
 * looping intro animation plays on the finger view. A finished finger gesture sends a validated
 * event, and its result shows either the subclass's count or an info dialog. Subclasses fix T and
 * implement the two abstract hooks; bindingRef and introAnimator are the state shared across the
 * lifecycle methods.
 */
package com.jalverex.fever.feature.ticket.validation.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.jalverex.fever.feature.ticket.validation.ui.ValidationViewModel.CountViewState
import com.jalverex.fever.feature.ticket.validation.ui.ValidationViewModel.UIMainState
import com.jalverex.fever.feature.ticket.validation.ui.ValidationViewModel.ValidationState
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.ActionResultDialogFragment
import com.jalverex.shared_ui.common.view.DialogInfoFragment
import com.jalverex.shared_ui.common.view.TicketCountView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tm.ValidationType
import vs.DialogInfoCallbacks
import wl.AnimationResources
import wl.AnimatorResources
import wl.StringResources
import yl.ValidationBinding

/**
 * The subclass's T must match the runtime type carried by ValidationReady and ValidationSuccess,
 * because both values are cast to T before reaching the abstract hooks.
 */
abstract class ValidationFragment<T : ValidationType> :
    BaseFragment() {

    companion object {
        private const val ARG_VALIDATION_TYPE = "arg_validation_type"
    }

    /**
     * Assigned in onCreateView; the binding getter throws if read before that.
     */
    private var bindingRef: ValidationBinding? = null
    protected val binding get() = bindingRef!!

    /**
     * Evaluated on first access, which happens when the view model is first built. A missing
     * argument, or one of another type, throws RuntimeException, so the fragment needs a
     * ValidationType stored under ARG_VALIDATION_TYPE.
     */
    private val validationType by lazy {
        arguments?.getSerializable(ARG_VALIDATION_TYPE) as? ValidationType
            ?: throw RuntimeException()
    }

    /**
     * Koin creates the view model with the validation type as its parameter; the first use in
     * onViewCreated triggers both lazy values.
     */
    private val viewModel: ValidationViewModel by viewModel {
        parametersOf(validationType)
    }
    /**
     * Assigned in onCreateView; the gesture callbacks rely on it being set before they fire.
     */
    private lateinit var vibrator: Vibrator
    /**
     * Holds the currently looping animator so it can be cancelled when it is replaced or when the
     * view is destroyed.
     */
    private var introAnimator: AnimatorSet? = null

    /**
     * Called on every ValidationReady state, just before the intro animation restarts.
     */
    abstract fun bindValidationType(validationType: T)

    /**
     * Receives the count reported by ValidationSuccess.
     */
    abstract fun showValidatedCount(
        validationType: T,
        numValidatedObjects: Int
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindingRef = ValidationBinding.inflate(inflater, container, false)
        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        return binding.root
    }

    /**
     * Stops the loop before the view is torn down, so its end listener cannot restart it against a
     * destroyed view.
     */
    override fun onDestroyView() {
        stopIntroAnimation()
        super.onDestroyView()
    }

    private fun stopIntroAnimation() {
        // Listeners are removed before cancel because cancel ends the animator; a still-attached
        // onAnimationEnd would call start again.
        introAnimator?.removeAllListeners()
        introAnimator?.cancel()
        introAnimator = null
    }

    /**
     * The toolbar setup needs the binding. The event is sent before observing; LiveData still
     * delivers its latest value when an observer becomes active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        viewModel.sendGetValidationTypeEvent()
        setupValidationListener()
        observeViewModel()
    }

    /**
     * All three streams are tied to viewLifecycleOwner, so their callbacks stop with the view and
     * are re-registered if the view is recreated.
     */
    private fun observeViewModel() = with(viewModel) {
        validationState.observe(viewLifecycleOwner, ::manageValidationStatus)
        countViewState.observe(viewLifecycleOwner, ::manageCountViewStatus)
        uiMainState.observe(viewLifecycleOwner, ::manageUIMainStatus)
    }

    private fun manageCountViewStatus(status: CountViewState) {
        when (status) {
            CountViewState.Idle -> hideCountView()
            is CountViewState.CountViewReady -> setupTicketCount(status.maxAvailableToValidate)
        }
    }

    /**
     * Each selection in the count view is forwarded to the view model. With a maximum of 1 or
     * less, the view is still set up but hidden again; for example, a maximum of 1 leaves nothing
     * to choose.
     */
    private fun setupTicketCount(maxAvailableToValidate: Int) {
        with(binding.validationViewContainer.ticketsCountView) {
            isVisible = true
            setTicketCountViewListener(object : TicketCountView.TicketCountViewListener {
                override fun onTicketCountSelected(ticketNumber: Int) {
                    viewModel.setTicketsSelected(ticketNumber)
                }
            })
            setup(maxAvailableToValidate, 1, maxAvailableToValidate)
            if (maxAvailableToValidate <= 1) {
                isVisible = false
            }
        }
    }

    private fun hideCountView() {
        binding.validationViewContainer.ticketsCountView.isVisible = false
    }

    private fun manageUIMainStatus(status: UIMainState) {
        when (status) {
            is UIMainState.ValidationReady -> {
                // Cast is needed because the subclass knows the real type of T
                onValidationTypeReceived(status.validationType as T)
            }
            is UIMainState.Idle -> {
                // Nothing to show while idle
            }
        }
    }

    private fun onValidationTypeReceived(validationType: T) {
        bindValidationType(validationType)
        playIntroAnimation()
    }

    private fun playIntroAnimation() {
        // Stopping first keeps repeated ValidationReady states from stacking several loops.
        stopIntroAnimation()
        (AnimatorInflater.loadAnimator(activity, AnimatorResources.fcheckintention) as AnimatorSet)
            .apply {
                introAnimator = this
                setTarget(binding.validationViewContainer.fingerView)

                start()

                // Restart from the beginning each time so the animation loops
                addListener(object : AnimatorListenerAdapter() {
                    // Resets the target's start values and the finger view's animation factor to
                    // 0, then replays the animation, so the loop only ends through
                    // stopIntroAnimation.
                    override fun onAnimationEnd(animation: Animator) {
                        setupStartValues()
                        binding.validationViewContainer.fingerView.setAnimationFactor(0f)
                        start()
                    }
                })
            }
    }

    /**
     * vibrate patterns alternate off and on durations, starting with an off time, and -1 plays
     * them once. For example, {60, 20} waits 60 ms and then vibrates for 20 ms.
     */
    private fun setupValidationListener() = with(binding.validationViewContainer.fingerView) {
        setOnValidationListener(object :
            ValidationView.ValidationListener {
            override fun onNearlyComplete() {
                vibrator.vibrate(longArrayOf(60, 20), -1)
            }

            override fun onTouchRejected() {
                vibrator.vibrate(longArrayOf(60, 20), -1)
            }

            override fun onSuccess() {
                // Only signals the view model; the outcome comes back through validationState.
                viewModel.sendObjectsValidatedEvent()
            }

            override fun onError() {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        AnimationResources.fshake_error
                    )
                )
                vibrator.vibrate(longArrayOf(60, 60, 40, 80, 20, 100), -1)
            }
        })
    }

    /**
     * Makes the binding's toolbar the support action bar and clears the activity title.
     */
    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.apply compatActivity@{
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                v(true)
                x(true)
                this@compatActivity.title = ""
            }
        }
    }

    private fun manageValidationStatus(status: ValidationState) {
        when (status) {
            is ValidationState.Idle -> {
                // Nothing to show while idle
            }
            is ValidationState.ValidationMessage -> showInfoDialogFromResource(status.errorMessageRes)
            is ValidationState.ValidationSuccess -> showValidatedCount(
                status.validationType as T,
                status.numValidatedObjects
            )
        }
    }

    private fun showInfoDialogFromResource(stringRes: Int) {
        showInfoDialog(getString(stringRes))
    }

    /**
     * The title and button are passed as string resource ids, while the description is already
     * resolved text. The positive action sends the validated event again. The dialog is only added
     * if the fragment still has an activity.
     */
    private fun showInfoDialog(text: String) {
        DialogInfoFragment().apply {
            readArguments(
                Intent().apply {
                    putExtra("title_data", StringResources.validation_result)
                    putExtra("description_data", text)
                    putExtra(
                        "button_data",
                        StringResources.validation_try_again
                    )
                }
            )
            listener = object : DialogInfoCallbacks {
                override fun onPositiveAction() {
                    viewModel.sendObjectsValidatedEvent()
                }
            }
            isLightTheme = true
        }.let { fragment ->
            activity?.supportFragmentManager?.q()?.add(fragment, "")?.i()
        }
    }

    /**
     * For subclasses. When the dialog's listener fires, the activity is finished only if the
     * dialog is still added and the activity is not already finishing.
     */
    protected fun showActionResultDialog(message: String) {
        ActionResultDialogFragment().apply {
            listener = {
                val activity = this.activity
                if (activity != null && this.isAdded && !activity.isFinishing) {
                    activity.finish()
                }
            }
            setResult(true, message)
        }.let { fragment ->
            activity?.supportFragmentManager?.q()
                ?.add(fragment, "ACTION_RESULT_DIALOGFRAGMENT_TAG")?.i()
        }
    }
}
