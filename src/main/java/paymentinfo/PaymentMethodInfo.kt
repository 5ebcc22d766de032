package paymentinfo

import android.content.Context
import androidx.annotation.DrawableRes
import app.payment.tokenization.CardEvent
import app.payment.tokenization.CardPaymentMethod
import app.payment.tokenization.PaymentMethod
import app.payments.selection.PaymentSelection
import com.jalverex.fever.R

/** What a payment method card shows: its name, its description, its icon and the image shown until the icon loads. */
data class PaymentMethodInfo(
    val title: String,
    val description: String,
    val icon: String?,
    @DrawableRes val placeholderRes: Int,
)

/**
 * A method's own display name and description (its type); a card without a name shows its masked
 * number, as the app's card masker writes it.
 */
@Suppress("UNUSED_PARAMETER")
fun getPaymentMethodInfo(paymentMethod: PaymentMethod, context: Context): PaymentMethodInfo =
    PaymentMethodInfo(
        title = paymentMethod.displayName
            ?: (paymentMethod as? CardPaymentMethod)?.let { "**** ${it.last4}" }
            ?: (paymentMethod as? CardEvent)?.let { "**** ${it.displayName2}" }
            ?: paymentMethod.id,
        description = paymentMethod.type.orEmpty(),
        icon = (paymentMethod as? PaymentSelection.StripePaymentElement)?.iconUrl,
        placeholderRes = R.drawable.ic_fever_credit_card,
    )
