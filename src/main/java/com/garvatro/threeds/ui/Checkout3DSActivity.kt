/*
 * Runs the processing screen of a 3DS authentication flow and reports the outcome through a
 * ResultReceiver carried in the launching intent. createIntent packs the SDK params, the receiver
 * and optional challenge parameters. onCreate unpacks them, picks a view-model factory by whether
 * challenge parameters exist, applies the view model's locale and UI customization, then observes
 * screen and dialog state. handleState animates the processing overlay in, or animates it out
 * before running a dismiss or result action. finishWithResult resets both states, maps the result
 * type to a result code, finishes without a transition and sends the result bundle to the
 * receiver.
 */
package com.garvatro.threeds.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.ResultReceiver
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.ResultType
import com.garvatro.threeds.standalone.dochallenge.models.InternalChallengeParameters
import com.garvatro.threedsobfuscation.ActivityResultLambda
import com.garvatro.threedsobfuscation.AuthState
import com.garvatro.threedsobfuscation.AuthenticationInternalError
import com.garvatro.threedsobfuscation.BackPressCallback
import com.garvatro.threedsobfuscation.ChallengeActivityAdapter
import com.garvatro.threedsobfuscation.ChallengeHandler
import com.garvatro.threedsobfuscation.ChallengeState
import com.garvatro.threedsobfuscation.ChallengeStateHandler
import com.garvatro.threedsobfuscation.ChallengeViewModelFactory
import com.garvatro.threedsobfuscation.Logger
import com.garvatro.threedsobfuscation.ProcessingScreenBinding
import com.garvatro.threedsobfuscation.SdkParams
import com.garvatro.threedsobfuscation.SdkViewModelFactory
import com.garvatro.threedsobfuscation.DismissProcessingAction
import com.garvatro.threedsobfuscation.applyLabelCustomization
import com.garvatro.threedsobfuscation.getColorOrNull
import com.garvatro.threedsobfuscation.observeLiveData
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal open class Checkout3DSActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; finishWithResult sends both the result code and the result bundle
     * here, while setResult carries only the code.
     */
    private lateinit var resultReceiver: ResultReceiver
    private lateinit var binding: ProcessingScreenBinding
    /**
     * Assigned in onCreate before either observer is registered, so state callbacks can rely on it
     * being initialized.
     */
    lateinit var viewModel: ChallengeHandler

    /**
     * Only one of sharedStore and factory is initialized, chosen by usesParameters; reading the
     * other throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedStore: ChallengeViewModelFactory
    private lateinit var factory: SdkViewModelFactory
    private var usesParameters = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the screen out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        // Each extra is read by its key; a missing or mismatched key yields null rather than an
        // exception.
        val sdkParams = intent.extras?.getParcelable<SdkParams>(Application.IdcilIvg(""))
        val challengeParameters = intent.extras?.getParcelable<InternalChallengeParameters>(Application.IdcilIvg(""))
        val extractedResultReceiver = intent.extras?.getParcelable<ResultReceiver>(Application.IdcilIvg(""))

        // Missing SDK params or a missing receiver throws out of onCreate, so the activity fails
        // instead of running with nothing to report to.
        if (sdkParams == null) {
            throw AuthenticationInternalError(Application.IdcilIvg(""), Application.IdcilIvg(""))
        }
        if (extractedResultReceiver == null) {
            throw AuthenticationInternalError(Application.IdcilIvg(""), Application.IdcilIvg(""))
        }

        usesParameters = (challengeParameters != null)

        if (challengeParameters != null) {
            // sharedStore is the ChallengeViewModelFactory object itself, so setting
            // challengeParameters changes state seen by every user of that object.
            sharedStore = ChallengeViewModelFactory
            sharedStore.challengeParameters = challengeParameters
        } else {
            // sdkParams only feeds the factory on this path; with challenge parameters present it
            // is checked for null but otherwise unused.
            factory = SdkViewModelFactory(sdkParams)
        }
        resultReceiver = extractedResultReceiver

        // ViewModelProvider returns the existing ChallengeHandler after recreation, so the factory
        // builds it at most once per activity scope; the view model's locale is pushed into
        // resources before inflation.
        viewModel = if (usesParameters) {
            ViewModelProvider(this, sharedStore)[ChallengeHandler::class.java].also {
                val modifiedConfiguration = Configuration()
                modifiedConfiguration.setLocale(it.locale)
                @Suppress("DEPRECATION")
                resources.updateConfiguration(modifiedConfiguration, resources.displayMetrics)
            }
        } else {
            ViewModelProvider(this, factory)[ChallengeHandler::class.java].also {
                val modifiedConfiguration = Configuration()
                modifiedConfiguration.setLocale(it.locale)
                @Suppress("DEPRECATION")
                resources.updateConfiguration(modifiedConfiguration, resources.displayMetrics)
            }
        }

        // Inflated after the locale update so strings in the layout resolve in the view model's
        // locale.
        binding = ProcessingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindListeners()
        observeLiveData(viewModel.screenState, ChallengeActivityAdapter(this))
        observeLiveData(viewModel.dialogState, ChallengeStateHandler(this))
        // Every customization level is optional; a null at any level leaves the default styling in
        // place.
        viewModel.uiCustomization?.let { uiCustomization ->
            val navigationBar = binding.navigationBar
            uiCustomization.navigationBarCustomization?.let { customization ->
                navigationBar.getColorOrNull(customization.backgroundColor)
                    ?.let(navigationBar::setBackgroundColor)

                customization.panelElevation?.let {
                    // panelElevation is treated as a dimension resource id and converted to
                    // pixels.
                    navigationBar.elevation = navigationBar.resources.getDimension(it)
                }
                navigationBar.binding.heading.applyLabelCustomization(customization.headingStyleCustomization)
                navigationBar.binding.button.applyLabelCustomization(customization.buttonStyleCustomization)
            }
        }
    }
    internal fun handleState(state: AuthState) {
        when (state) {
            is AuthState.ChallengeState -> with(state) {
                val schemeLogo = this.details
                val showScreenBackground = this.retry
                val footer = binding.footerLayout
                // Footer visibility doubles as a shown flag: a repeated ChallengeState neither
                // restarts the entry animations nor changes the logo or background.
                if (footer.visibility != View.VISIBLE) {
                    binding.processingView.setSchemeLogo(schemeLogo)
                    binding.processingView.setBackgroundVisible(showScreenBackground)
                    // retry picks the color, e.g. retry true uses the initial processing
                    // background and retry false the challenge processing background.
                    val newColor = ResourcesCompat.getColor(
                        resources,
                        if (showScreenBackground) R.color.cko_initial_processing_screen_background
                        else R.color.cko_challenge_processing_screen_background,
                        theme
                    )
                    binding.footerLayout.setBackgroundColor(newColor)
                    binding.footerLayout.visibility = View.VISIBLE
                    val animView = binding.processingView
                    startAnimation(animView, R.anim.cko_entry_animation_grow_fade_in_center)
                    val animLayout = binding.footerLayout
                    startAnimation(animLayout, R.anim.cko_entry_animation_fade_in)
                }
            }

            is AuthState.CancelledState -> hideProcessingView(DismissProcessingAction(this))

            is AuthState.CompletedState -> hideProcessingView(ActivityResultLambda(this, state))

            is AuthState.IdleState -> {
            }
        }
    }

    /**
     * Loads the animation, attaches an end listener carrying the optional callback, and starts it
     * on the given view.
     */
    private fun startAnimation(
        view: View,
        animationRes: Int,
        onComplete: (() -> Unit)? = null
    ) = AnimationUtils.loadAnimation(view.context, animationRes).apply {
        setAnimationListener(AnimationEndListener(onComplete))
    }.let(view::startAnimation)

    /**
     * When the overlay is visible, the action runs when the processing view's exit animation ends
     * and the footer is hidden when its own fade ends; otherwise the action runs at once.
     */
    private fun hideProcessingView(function: () -> Unit) {
        if (binding.footerLayout.visibility == View.VISIBLE) {
            val animView = binding.processingView
            startAnimation(
                animView, R.anim.cko_exit_animation_shrink_fade_out_center,
                onComplete = CallbackInvoker(function),
            )
            val animLayout = binding.footerLayout
            startAnimation(animLayout, R.anim.cko_exit_animation_fade_out) {
                binding.footerLayout.visibility = View.GONE
            }
        } else {
            function()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        with(binding) {
            navigationBar.setOnCancelClickListener(::onCancelClicked)
            // Returning true consumes every touch, so views beneath the overlay receive no taps
            // while it is shown.
            footerLayout.setOnTouchListener { _: View, _: MotionEvent -> true }
        }
    }

    /**
     * With no dialog active a click only logs; otherwise it cancels ongoing IO work and completes
     * the screen state with a process error.
     */
    private fun onCancelClicked() = with(viewModel) {
        when (dialogState.value) {
            ChallengeState.EMPTY -> Logger.logMessage(Application.IdcilIvg("") + dialogState.value)

            else -> {
                cancelIoScope()
                // NonCancellable replaces the scope's Job, so coroutineCheck keeps running even if
                // viewModelScope is cancelled as the activity goes away.
                viewModelScope.launch(Dispatchers.Main + NonCancellable) {
                    coroutineCheck()
                }
                val cancelledError = AuthenticationError(
                    AuthenticationErrorType.AuthenticationProcessError,
                    Application.IdcilIvg("")
                )
                // Clearing dialogState first means a second cancel click lands in the EMPTY branch
                // and only logs.
                dialogState.value = ChallengeState.EMPTY
                // The screen-state observer receives this CompletedState, so the error goes
                // through the same path as a normal completion.
                screenState.value = AuthState.CompletedState(cancelledError)
            }
        }
    }



    /**
     * Maps the result, e.g. ResultType.Completed gives RESULT_OK and any other type gives
     * RESULT_CANCELED.
     */
    internal fun finishWithResult(authenticationResult: AuthenticationResult) = with(viewModel) {
        // Resetting to IdleState, which handleState ignores, and to an empty dialog keeps the
        // retained view model from handing stale states to later observers.
        screenState.value = AuthState.IdleState
        dialogState.value = ChallengeState.EMPTY
        val resultCode = if (authenticationResult.resultType == ResultType.Completed) {
            Activity.RESULT_OK
        } else {
            Activity.RESULT_CANCELED
        }
        val bundle = bundleOf(Application.IdcilIvg("") to authenticationResult)
        com.bumptech.glide.c_2.c(this@Checkout3DSActivity).b()
        // setResult must come before finish to reach the caller; overridePendingTransition(0, 0)
        // right after finish suppresses the exit animation.
        setResult(resultCode)
        finish()
        overridePendingTransition(0, 0)
        // The receiver gets the same code plus the bundle holding the full AuthenticationResult.
        resultReceiver.send(resultCode, bundle)
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate; passing null challenge parameters
         * sends onCreate down the SdkViewModelFactory path.
         */
        fun createIntent(
            context: Context,
            sdkParams: SdkParams,
            resultReceiver: ResultReceiver,
            internalChallengeParameters: InternalChallengeParameters?
        ) = Intent(context, Checkout3DSActivity::class.java)
            .putExtra(Application.IdcilIvg(""), sdkParams)
            .putExtra(Application.IdcilIvg(""), resultReceiver)
            .putExtra(Application.IdcilIvg(""), internalChallengeParameters)
    }
}
