/*
 * Display operations the post-rating presenter drives: plan details, rating prompt, submit button,
 * loading, success, error and closing.
 */
package app.postrating

import app.update.UpdateView

interface PostRatingView : UpdateView {
    fun showPlanName(planName: String)
    fun showDate(date: String)
    fun showTitle(title: String)
    fun hideRatingPrompt()
    fun showSuccess()
    fun closeView()
    fun showErrorMessage()
    fun showSubmitButton()
    fun showSubtitle(subtitle: String)
    fun hideSubmitButton()
    fun showLoading()
    fun hideLoading()
}
