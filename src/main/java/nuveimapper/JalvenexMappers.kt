package nuveimapper

import com.jalverex.fever.feature.checkout.jalvenex.data.model.AttachCardResponseDTO
import com.jalverex.fever.feature.checkout.jalvenex.data.model.JalvenexPaymentTokenDTO
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import payment2.JalvenexPaymentIntent
import payment2.JalvenexPaymentMethod
import qs.toCardScheme

/** The saved methods the gateway pays with: its cards; other kinds are left out. */
fun List<PaymentMethodDTO>.toDomain(): List<JalvenexPaymentMethod> = filterIsInstance<CardPaymentMethodDTO>().map {
    JalvenexPaymentMethod.Card(
        id = it.paymentMethodInfo.id,
        brand = it.paymentMethodInfo.brand.toCardScheme(),
        last4 = it.paymentMethodInfo.last4,
        displayName = it.assets?.displayName,
        displayDescription = it.assets?.displayDescription,
        isAttached = true,
    )
}

fun JalvenexPaymentTokenDTO.toDomain() = JalvenexPaymentIntent(transactionId = transactionId, sessionToken = sessionToken)

/** A card just attached to the user; the token is its id. */
fun AttachCardResponseDTO.toDomain() = JalvenexPaymentMethod.Card(
    id = token,
    brand = brand.toCardScheme(),
    last4 = last4,
    isAttached = true,
)
