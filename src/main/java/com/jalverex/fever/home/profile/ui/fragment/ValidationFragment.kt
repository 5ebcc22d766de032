/*
 * Hosts a swipe-style ticket validation screen and leaves what happens for each ticket type to
 * subclasses. The fragment reads a serializable ticket type from its arguments and passes it to a
 * fragment-scoped ValidationViewModel. It then observes three LiveData streams from that view
 * model. A Ready state starts a looping slide animation and calls onValidationTypeReady. The count
 * state shows or hides the ticket counter. The validation state either opens an error dialog or
 * calls onValidationComplete. Gestures on the validation view give haptic feedback, and a
 * successful gesture calls confirmValidation.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.home.profile.ui.view.ValidationView
import com.jalverex.fever.home.profile.ui.viewmodel.ValidationViewModel
import com.jalverex.fever.plans.ui.fragment.ActionResultDialogFragment
import com.jalverex.fever.util.views.DialogInfoFragment
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.TicketCountView
import listeners.DialogActionListener
import tickets.validation.ValidationTicketType
import ui.binding.FragmentValidationBinding

/**
 * Base fragment that validates the type passed in its arguments.
 */
abstract class ValidationFragment<T : ValidationTicketType> : BaseFragment() {

    /**
     * The cast to T is unchecked. If the argument is missing or is not a T, the first access
     * throws RuntimeException. That first access happens when the view model is created in
     * onViewCreated.
     */
    private val validationType: T by lazy {
        arguments?.getSerializable(ARG_VALIDATION_TYPE) as? T ?: throw RuntimeException()
    }

    /**
     * The anonymous factory is the only way the ticket type reaches the view model's constructor.
     * ViewModelProvider calls it only when this fragment has no stored instance yet. An instance
     * kept across a configuration change therefore keeps the type it was built with.
     */
    private val viewModel: ValidationViewModel by lazy {
        ViewModelProvider(this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return ValidationViewModel(validationType) as T
                    }
                }).get(ValidationViewModel::class.java)
    }

    /**
     * Stays null until onCreateView runs. Reading viewBinding before then throws
     * NullPointerException.
     */
    private var binding: FragmentValidationBinding? = null
    protected val viewBinding: FragmentValidationBinding get() = binding!!

    private lateinit var vibrator: Vibrator

    private var slideAnimator: AnimatorSet? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentValidationBinding.inflate(inflater, container, false)
        // This lateinit field is read only by the validation listener callbacks, which are
        // registered in onViewCreated after this assignment.
        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        return viewBinding.root
    }

    override fun onDestroyView() {
        // The animation is stopped before the view goes away, so the looping listener cannot
        // restart it against a destroyed binding.
        stopSlideAnimation()
        super.onDestroyView()
    }

    private fun stopSlideAnimation() {
        // Listeners are removed before cancel(). Cancelling calls onAnimationEnd, and the loop
        // listener would otherwise start the set again.
        slideAnimator?.removeAllListeners()
        slideAnimator?.cancel()
        slideAnimator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The view model is started before any observer is attached. LiveData still delivers each
        // stream's latest value once observation begins.
        viewModel.start()
        setupValidationListener()
        observeViewModel()
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(viewBinding.toolbar)
            supportActionBar?.let { actionBar ->
                actionBar.v(true)
                actionBar.x(true)

                // Disabling default Title
                title = ""
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner detaches these handlers when the view is destroyed.
        // They all touch viewBinding, so none of them runs without a view.
        viewModel.validationState.observe(viewLifecycleOwner, ::manageValidationStatus)
        viewModel.countViewState.observe(viewLifecycleOwner, ::manageCountViewStatus)
        viewModel.uiMainState.observe(viewLifecycleOwner, ::manageUIMainStatus)
    }

    private fun manageUIMainStatus(uiMainState: ValidationViewModel.UIMainState) {
        // Only Ready is acted on here. The ticket type it carries is cast unchecked back to T.
        when (uiMainState) {
            is ValidationViewModel.UIMainState.Ready -> initializeValidation(uiMainState.validationType as T)
        }
    }

    private fun manageCountViewStatus(countViewState: ValidationViewModel.CountViewState) {
        when (countViewState) {
            ValidationViewModel.CountViewState.Hidden -> hideTicketCount()
            is ValidationViewModel.CountViewState.Visible -> setupTicketCount(countViewState.ticketCount)
        }
    }

    private fun manageValidationStatus(validationState: ValidationViewModel.ValidationState) {
        when (validationState) {
            is ValidationViewModel.ValidationState.Error -> showErrorMessage(validationState.messageResId)
            is ValidationViewModel.ValidationState.Validated -> onValidationComplete(
                    validationState.validationType as T, validationState.numValidatedObjects)
        }
    }

    private fun setupValidationListener() {
        val validationView = viewBinding.validationView.checkValidation
        validationView.setOnValidationListener(object : ValidationView.ValidationListener {
            override fun onValidationStart() {
                // In the vibration pattern, the first value is a 60 ms delay and the second is 20
                // ms of vibration. A repeat index of -1 plays it once.
                vibrator.vibrate(longArrayOf(60L, 20L), -1)
            }

            override fun onValidationSuccess() {
                viewModel.confirmValidation()
            }

            override fun onThresholdReached() {
                vibrator.vibrate(longArrayOf(60L, 20L), -1)
            }

            override fun onError() {
                // The shake animation runs on the validation view itself, alongside the longer
                // error vibration.
                val shake: Animation = AnimationUtils.loadAnimation(activity, R.anim.validation_vibrate_error)
                validationView.startAnimation(shake)
                // The values alternate between off and on times: three pulses of 60, 80 and 100
                // ms, separated by pauses of 60, 40 and 20 ms, for 360 ms in total.
                vibrator.vibrate(longArrayOf(60L, 60L, 40L, 80L, 20L, 100L), -1)
            }
        })
    }

    private fun initializeValidation(validationType: T) {
        onValidationTypeReady(validationType)
        // Any earlier set is torn down first, so a second Ready state does not leave two loops
        // driving the same view.
        stopSlideAnimation()
        val set: AnimatorSet = AnimatorInflater.loadAnimator(activity, R.animator.validation_slide) as AnimatorSet
        slideAnimator = set
        set.setTarget(viewBinding.validationView.checkValidation)
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Reset and restart so the animation keeps looping
                set.setupStartValues()
                // The view's animation factor goes back to 0 together with the set's start values,
                // so every pass begins from the same state.
                viewBinding.validationView.checkValidation.setAnimationFactor(0f)
                set.start()
            }
        })
    }

    private fun setupTicketCount(currentNumPendingValidation: Int) {
        val ticketCountView = viewBinding.validationView.ticketCountView
        ticketCountView.visibility = View.VISIBLE
        ticketCountView.setTicketCountViewListener(object : TicketCountView.TicketCountViewListener {
            override fun onTicketCountChanged(validatedTickets: Int) {
                viewModel.selectTicketCount(validatedTickets)
            }
        })
        // The pending count is passed as both the first and the third argument, with 1 in between.
        // For 3 pending tickets the call is configure(3, 1, 3).
        ticketCountView.configure(currentNumPendingValidation, 1, currentNumPendingValidation)
        // With 0 or 1 ticket pending, the counter is configured but hidden, and its listener stays
        // attached.
        if (currentNumPendingValidation <= 1) {
            ticketCountView.visibility = View.GONE
        }
    }

    companion object {
        const val ARG_VALIDATION_TYPE = "arg_validation_type"
    }

    private fun hideTicketCount() {
        val ticketCountView = viewBinding.validationView.ticketCountView
        ticketCountView.visibility = View.GONE
    }

    /**
     * Called on each Ready state, before the slide animation restarts.
     */
    abstract fun onValidationTypeReady(validationType: T)

    /**
     * Receives the number of validated objects reported by the Validated state.
     */
    abstract fun onValidationComplete(validationType: T, numValidatedObjects: Int)

    private fun showErrorMessage(errorMsgResId: Int) {
        showInfoDialog(getString(errorMsgResId))
    }

    private fun showInfoDialog(description: String) {
        val infoDialogFragment = DialogInfoFragment()
        // The Intent serves only as a holder for the dialog's extras, which the dialog receives
        // through onNewIntent.
        val bundle = Intent()
        bundle.putExtra("title_data", R.string.screen__error_dialog__title)
        bundle.putExtra("description_data", description)
        bundle.putExtra("button_data", R.string.screen__error_dialog__button)
        infoDialogFragment.onNewIntent(bundle)
        infoDialogFragment.setInfoListener(object : DialogActionListener {
            override fun onPrimaryAction() {
                // Pressing the error dialog's button calls confirmValidation again, which submits
                // the validation once more.
                viewModel.confirmValidation()
            }

            override fun onSecondaryAction() {}
        })
        infoDialogFragment.setLightTheme(true)
        // Each error opens a new dialog, added with an empty tag.
        activity?.supportFragmentManager?.o()
            ?.add(infoDialogFragment, "")
            ?.i()
    }

    protected fun showActionResultDialog(message: String) {
        val resultDialogFragment = ActionResultDialogFragment()
        // Dismissing the result dialog through its listener ends the hosting activity.
        resultDialogFragment.setListener { finishActivity(resultDialogFragment) }
        resultDialogFragment.setResultInfo(true, message)
        activity?.supportFragmentManager?.o()
            ?.add(resultDialogFragment, "ACTION_RESULT_DIALOGFRAGMENT_TAG")
            ?.i()
    }

    private fun finishActivity(resultDialogFragment: ActionResultDialogFragment) {
        val activity: Activity? = resultDialogFragment.activity
        // The activity is finished only when the dialog is still attached and the activity is not
        // already finishing, so a late callback does nothing.
        if (activity != null && resultDialogFragment.isAdded && !activity.isFinishing) {
            activity.finish()
        }
    }
}
