/*
 * Shows the personal-data dialog, then copies the entered details into the card or Google Pay
 * selection.
 */
package bonojoven

import androidx.fragment.app.Fragment
import app.network.result.Result
import app.network.result.castError
import app.network.result.success
import app.payment.tokenization.PaymentMethod
import app.payment.tokenization.Tag
import app.payments.selection.PaymentSelection
import com.jalverex.fever.payment.ui.bonojoven.BonoJovenPersonalDataDialogFragment

/** Asks for the buyer's personal data that a youth-voucher booking needs, and hands back the selection carrying it. */
class BonoJovenResolver {
    /**
     * Suspends until the dialog returns. A dialog error is passed on as its cast error. Any other
     * selection type ends in an IllegalStateException from error.
     */
    suspend fun resolve(source: Fragment, paymentMethod: Tag): Result<PaymentMethod> =
        when (val data = BonoJovenPersonalDataDialogFragment().awaitPersonalData(source.requireActivity().supportFragmentManager)) {
            is Result.Success -> when (paymentMethod) {
                is PaymentSelection.Card -> paymentMethod.copy(userDetails = data.data).success()
                is PaymentSelection.GooglePay -> paymentMethod.copy(userDetails = data.data).success()
                else -> error("pm not supported")
            }
            is Result.Error -> data.castError()
        }
}
