/*
 * Extends LoginView with the calls the presenter makes: showing login methods and options,
 * provider screens, loading and flow navigation, and delivering social-network results with their
 * source type.
 */
package app.login

import com.jalverex.fever.data.model.login.LoginRequestBody
import login.LoginType
import app.network.result.Result as ObserverResponse

interface LoginView2 : LoginView {

    fun showKakaoLogin()

    fun showLoginOptions()

    fun showLoginMethods(loginMethods: List<LoginMethod>)

    fun showEmailOtpLogin()

    fun navigateTo(state: LoginFlowState)

    fun showFacebookLogin()

    fun showSocialNetworkResult(source: LoginType, result: ObserverResponse<LoginRequestBody>)

    fun showLoadingIndicator()

    fun showGoogleLogin()
}
