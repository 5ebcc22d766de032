/*
 * Callbacks the post-rating screen forwards for back presses, rating changes, button clicks and
 * submission.
 */
package app.postrating

import com.jalverex.shared_ui.base.ViewPresenter

interface PostRatingPresenter : ViewPresenter<PostRatingView> {
    fun onBackPressed()
    fun onRatingChanged(rate: Float)
    fun onCloseClicked()
    fun onOkClicked()
    fun onSubmitRating(rate: Float, comment: String)
}
