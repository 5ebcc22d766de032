/*
 * Runs the login screen. A presenter built from the launching intent's extras calls back into this
 * activity, and showLoginMethods inflates the listed sign-in buttons and divider into a linear
 * container, each button tap going back to the presenter. The presenter then drives the screen
 * through the LoginView2 callbacks: these toggle button clickability and per-button spinners, show
 * errors, open the OTP screen or a legal web page, and pass social login results to the base
 * class's listener. Activity results go to whichever handler the app's dispatcher currently holds.
 */
package com.jalverex.fever.login.ui.activity

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import ui.binding.ActivityLoginBinding
import extensions.setOnClick as setOnSingleClick
import com.jalverex.fever.R
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.util.views.ButtonIconText
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import component.AppComponent
import locator.ServiceLocator
import app.login.LoginFlowState
import app.login.LoginMethod
import app.login.LoginPresenter2 as LoginPresenter
import app.login.LoginView2
import activity.BaseLoginActivity
import login.LoginType
import app.network.result.Result
import app.network.result.handle
import app.tracking.events.AnalyticsEvent
import app.context.GDPRTextAndLinks as GdprTextAndLinks
import app.context.applyGdprText
import app.context.showError
import app.context.showError as showRetry

internal class LoginActivity : BaseLoginActivity(), LoginView2 {

    /**
     * Created in onCreate; nullable, so click lambdas and lifecycle callbacks use safe calls.
     */
    private var presenter: LoginPresenter? = null
    private lateinit var binding: ActivityLoginBinding

    /**
     * Each button stays null until showLoginMethods lists its method, and every callback uses safe
     * calls, so a method that is not offered is skipped.
     */
    private var googleButton: ButtonIconText? = null
    private var facebookButton: ButtonIconText? = null
    private var emailButton: ButtonIconText? = null
    private var kakaoButton: ButtonIconText? = null
    private var naverButton: ButtonIconText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set before the presenter is created and started, so any view callback
        // made from onViewCreated finds binding.llLoginButtons ready; reading an unset lateinit
        // throws.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras are null when absent, as after onNewIntent restarts the screen with only a
        // data URI.
        val loginPresenter = LoginPresenter(
            intent.extras?.getParcelable<LoginType>(EXTRA_PREFERRED_LOGIN_TYPE),
            eventSource = intent.extras?.getString(EXTRA_EVENT_SOURCE)
        )
        presenter = loginPresenter
        loginPresenter.onViewCreated(this, savedInstanceState)
        AppComponent.get().intentHandler().handleIntent(this, intent)
    }

    /**
     * Buttons are appended in list order, which becomes the on-screen order: [GOOGLE, DIVIDER,
     * EMAIL] gives Google, a divider, then email. Calling this twice appends a second set, and the
     * fields then point at the newer buttons.
     */
    override fun showLoginMethods(elements: List<LoginMethod>) {
        elements.forEach {
            when (it) {
                LoginMethod.GOOGLE -> addGoogleButton()
                LoginMethod.FACEBOOK -> addFacebookButton()
                LoginMethod.EMAIL -> addEmailButton()
                LoginMethod.DIVIDER -> addDivider()
                LoginMethod.KAKAO -> addKakaoButton()
                LoginMethod.NAVER -> addNaverButton()
            }
        }
    }

    // Inflates a login button into the button container; returns null when the layout inflates to nothing
    private fun addLoginButton(buttonLayout: Int, onClick: (View) -> Unit): ButtonIconText? {
        val button = LayoutInflater.from(this).inflate(buttonLayout, binding.llLoginButtons, false) as ButtonIconText?
        if (button != null) {
            // The cast holds because inflating with llLoginButtons as parent, not attached, gives
            // the view that parent's LinearLayout params.
            val layoutParams: LinearLayout.LayoutParams = button.layoutParams as LinearLayout.LayoutParams
            // Bottom margin only; getDimension returns pixels as a float, truncated here.
            layoutParams.setMargins(0, 0, 0, resources.getDimension(R.dimen.size_4).toInt())
            binding.llLoginButtons.addView(button, layoutParams)
            button.setOnSingleClick(onClick)
        }
        return button
    }

    private fun addGoogleButton() {
        googleButton = addLoginButton(R.layout.login_button_google) { presenter?.loginWithGoogle() }
    }

    private fun addKakaoButton() {
        kakaoButton = addLoginButton(R.layout.login_button_kakao) { presenter?.loginWithKakao() }
    }

    private fun addNaverButton() {
        naverButton = addLoginButton(R.layout.login_button_naver) { presenter?.loginWithNaver() }
    }

    private fun addFacebookButton() {
        facebookButton = addLoginButton(R.layout.login_button_facebook) { presenter?.loginWithFacebook() }
    }

    private fun addEmailButton() {
        emailButton = addLoginButton(R.layout.login_button_email) { presenter?.loginWithEmailOtp() }
    }

    private fun addDivider() {
        val divider: View = LayoutInflater.from(this)
            .inflate(R.layout.login_button_divider, binding.llLoginButtons, false)
        // The divider gets the same parent-derived params as the buttons, plus its own top and
        // bottom margins, and no click handler.
        val layoutParams = divider.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(
            0,
            resources.getDimension(R.dimen.login_screen_divider_margin_top).toInt(),
            0,
            resources.getDimension(R.dimen.login_screen_divider_margin_bottom).toInt()
        )
        binding.llLoginButtons.addView(divider, layoutParams)
    }

    /**
     * Re-enables taps on whichever buttons exist; spinners are left to hideProgress.
     */
    override fun showLoginForm() {
        facebookButton?.isClickable = true
        googleButton?.isClickable = true
        emailButton?.isClickable = true
        kakaoButton?.isClickable = true
        naverButton?.isClickable = true
    }

    /**
     * Only blocks taps; spinners are shown per button by showGoogleLogin, showFacebookLogin,
     * showKakaoLogin and showLoadingIndicator.
     */
    override fun showProgress() {
        facebookButton?.isClickable = false
        googleButton?.isClickable = false
        emailButton?.isClickable = false
        kakaoButton?.isClickable = false
        naverButton?.isClickable = false
    }

    /**
     * Stops every existing spinner but leaves taps disabled until showLoginForm runs.
     */
    override fun hideProgress() {
        facebookButton?.hideLoading()
        googleButton?.hideLoading()
        emailButton?.hideLoading()
        kakaoButton?.hideLoading()
        naverButton?.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the OTP or web view screens.
        presenter?.startLoginTrace()
    }

    override fun showGoogleLogin() {
        googleButton?.showLoading()
    }

    override fun showKakaoLogin() {
        kakaoButton?.showLoading()
    }

    override fun showEmailOtpLogin() {
        // Email login opens the separate OTP request screen instead of a spinner on the email
        // button.
        OtpRequestActivity.start(this)
    }

    override fun showLoadingIndicator() {
        // Shows the spinner on the Naver button only.
        naverButton?.showLoading()
    }

    override fun showFacebookLogin() {
        facebookButton?.showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the dispatcher holds no current handler, the result goes no further than the base
        // class.
        AppComponent.get().activityResultDispatcher().currentHandler()
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoginErrorMessage(errorMessage: String?) {
        showError(binding.vRoot, errorMessage)
    }

    override fun showRetryMessage() {
        showRetry(binding.vRoot)
    }

    override fun showLoginOptions() {
        binding.text1gdpr.isVisible = true
        // A space is appended to the required-info text before the links are applied, and both
        // link taps go to the presenter rather than opening a page here.
        applyGdprText(
            binding.text1gdpr,
            GdprTextAndLinks(
                getString(R.string.gdpr__required_info__terms_and_data_policy__links) + " ",
                onTermsClicked = {
                    presenter?.onEmailSelected()
                },
                onPrivacyClicked = {
                    presenter?.onSecondaryOptionSelected()
                }
            )
        )
    }

    private fun openLegalPage(linkSelected: LoginFlowState) {
        // The when covers both flow states and yields a (url, title) pair from string resources;
        // for example, Active opens the terms and conditions URL under the terms title.
        val (url, title) = when (linkSelected) {
            LoginFlowState.Idle -> getString(R.string.gdpr__privacy_policy__url) to
                    getString(R.string.settings__preferences_legal__legal__privacy_policy)
            LoginFlowState.Active -> getString(R.string.gdpr__terms_and_conditions__url) to
                    getString(R.string.settings__preferences_legal__legal__terms_and_conditions)
        }
        DynamicWebViewActivity.start(this, url, title)
    }

    override fun showSocialNetworkResult(loginType: LoginType, response: Result<LoginRequestBody>) {
        // The listener gets the login type from the first callback, or the type plus that
        // callback's value from the second; nothing happens while loginListener is null.
        response.handle(
            {
                loginListener?.onLoginTypeSelected(loginType)
            },
            {
                loginListener?.onLoginRequest(loginType, it)
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The new intent is not handled in place: a fresh LoginActivity starts with only its data
        // URI, its extras dropped, and this instance finishes.
        val dataIntent = Intent(this, LoginActivity::class.java)
        dataIntent.data = intent.data
        startActivity(dataIntent)
        finish()
    }

    override fun navigateTo(linkSelected: LoginFlowState) {
        openLegalPage(linkSelected)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.observeSocialNetworkUpdates()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // The cancel event is sent on every back press, after the default back handling.
        ServiceLocator.get().scopeRegistry.rootScope.get<AnalyticsTracker>().trackAction(AnalyticsEvent.LoginCancel)
    }

    companion object {

        private const val EXTRA_PREFERRED_LOGIN_TYPE = "EXTRA_PREFERRED_LOGIN_TYPE"
        private const val EXTRA_EVENT_SOURCE = "EXTRA_EVENT_SOURCE"

        internal fun start(
            activity: Activity,
            clearTask: Boolean,
            preferredLoginType: LoginType? = null,
            eventSource: String? = null
        ) {
            val intent = Intent(activity, LoginActivity::class.java).apply {
                // Copies the caller's data URI so a deep link carries over to the login screen.
                data = activity.intent.data
                if (clearTask) {
                    // Clears the existing task and starts this screen in a new one, leaving
                    // nothing below it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // Both extras are always put, possibly as null, and onCreate then reads them back
                // as null.
                putExtras(
                    bundleOf(
                        EXTRA_PREFERRED_LOGIN_TYPE to preferredLoginType,
                        EXTRA_EVENT_SOURCE to eventSource
                    )
                )
            }

            activity.startActivity(intent)
        }
    }
}
