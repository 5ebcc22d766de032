/*
 * Calls the login view makes into its presenter: passing credentials or a request body, choosing a
 * login type, and reporting failure.
 */
package app.login

import app.login.model.LoginCredentials
import login.LoginType
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.shared_ui.base.ViewPresenter

interface LoginPresenterContract<T : LoginView> : ViewPresenter<T> {
    fun onLoginDataReceived(credentials: LoginCredentials?)

    fun onLoginRequest(loginType: LoginType, loginRequestBody: LoginRequestBody)

    fun onLoginTypeSelected(loginType: LoginType)

    fun onLoginFailed()
}
