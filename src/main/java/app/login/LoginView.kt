/*
 * Screen operations the login presenter drives: progress, errors and the next destination.
 */
package app.login

import app.update.UpdateView

interface LoginView : UpdateView {
    fun showProgress()
    fun showLoginErrorMessage(message: String? = null)
    fun hideProgress()
    fun showAccountBlockedError()
    fun showHome()
    fun showWelcome()
    fun showCitySelection()
    fun showRetryMessage()
    fun showLoginForm()
}
