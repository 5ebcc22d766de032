/*
 * Shows a Pix payment screen in a non-cancelable bottom sheet and suspends the caller until the
 * user confirms closing it, then resumes with Result.Error. confirmRallaVio hands off to
 * awaitRallaVioConfirmation, which builds the PixFragment from the booking's cart, currency, hold
 * expiration and captcha flag and attaches a close handler. That handler records a close click,
 * then suspends a second time on a yes/no dialog. It passes the answer to a local onCloseAlert,
 * which resumes the outer call and records the choice. showPixNoEmailDialog shows a separate
 * content fragment in its own bottom sheet and returns nothing.
 */
package rallavio

import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import app.booking.model.BookingInfo
import app.context.showInfoDialogDefault
import app.network.result.Result
import app.support.PriceToFormat
import com.jalverex.fever.R
import com.jalverex.fever.feature.checkout.pix.ui.PixFragment
import com.jalverex.fever.pix.ui.PixNoEmailFragment
import com.jalverex.fever.ui.view.CustomBottomSheetDialogFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import pix.PixData
import analytics6.PixCloseCtaClick
import analytics6.PixClosed

class TrackingEvents(val trackingService: AnalyticsTracker) {

    suspend fun confirmRallaVio(
        fragment: Fragment,
        bookingInfo: BookingInfo,
        pixData: PixData,
        price: PriceToFormat,
    ): Result<Unit> = awaitRallaVioConfirmation(fragment, bookingInfo, pixData, price)

    /**
     * Puts PixNoEmailFragment in a new bottom sheet on fr's child fragment manager.
     */
    fun showPixNoEmailDialog(fr: Fragment) {
        CustomBottomSheetDialogFragment()
            .withContentFragment(PixNoEmailFragment())
            .showIn(fr.childFragmentManager)
    }

    private suspend fun awaitRallaVioConfirmation(
        fragment: Fragment,
        bookingInfo: BookingInfo,
        pixData: PixData,
        price: PriceToFormat
    ): Result<Unit> {
        // The outer continuation is resumed only from onCloseAlert, and only when confirm is true
        // and it is still active; the check keeps a cancelled or already resumed continuation from
        // being resumed again.
        return suspendCancellableCoroutine { continuation ->
            PixFragment.newInstance(
                bookingInfo.shoppingCart.cartId,
                bookingInfo.shoppingCart.currency,
                bookingInfo.seatingPlanData.holdExpiration,
                bookingInfo.isInvisibleCaptchaRequired,
                pixData,
                price,
            ).run {
                // Ends the flow with an error once the user confirms closing, and tracks the choice.
                fun onCloseAlert(confirm: Boolean): Boolean {
                    if (confirm && continuation.isActive) {
                        continuation.resume(Result.Error())
                    }
                    // Runs on every answer, so declining is recorded as PixClosed(false).
                    trackingService.trackAction(PixClosed(confirm))
                    // This value becomes the result of the withOnClose lambda through let: true
                    // after yes, false after no.
                    return confirm
                }

                CustomBottomSheetDialogFragment()
                    .withContentFragment(this)
                    .withOnClose {
                        trackingService.trackAction(PixCloseCtaClick)

                        // Nested suspension inside the close lambda, resumed with true or false by
                        // the dialog buttons; isCancelable = false leaves those buttons as the
                        // ways to answer.
                        suspendCancellableCoroutine { innerCont ->
                            fragment.activity?.let {
                                it.showInfoDialogDefault(
                                    "title_data" to R.string.summary__pix_closing_pix,
                                    "description_data_resource" to R.string.summary__pix_closing_warning_dialog_text,
                                    "button_data" to R.string.summary__pix_closing_pix_btn_yes,
                                    "button_secondary_data" to R.string.summary__pix_closing_pix_btn_no,
                                    positiveButtonListener = { innerCont.resume(true) },
                                    negativeButtonListener = { innerCont.resume(false) },
                                    isCancelable = false,
                                )
                            }
                        }.let(::onCloseAlert)
                    }
                    .withCancelable(false)
                    .showIn(fragment.childFragmentManager)
            }
        }
    }
}
