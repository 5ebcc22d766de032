/*
 * Builds a PaymentViewModel from a caller-passed BookingInfo alone, and the scope is unused.
 */
package app.di5

import app.booking.model.BookingInfo
import com.jalverex.fever.payment.ui.PaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelFactory : (Scope, ParametersHolder) -> PaymentViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentViewModel {
        // This typed lookup fails if no BookingInfo parameter was passed.
        val bookingInfo: BookingInfo = parameters.get()
        return PaymentViewModel(
            bookingInfo = bookingInfo,
        )
    }
}
