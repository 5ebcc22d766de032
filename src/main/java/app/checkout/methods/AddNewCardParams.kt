package app.checkout.methods

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 * What the add-new-card screen needs from the selector: the cart, its currency, the plan's country
 * and the gateway that takes the card (PaymentSelectorRoute.AddNewCardScreenRoute builds it).
 */
data class AddNewCardParams(
    val cartId: String,
    val currency: String,
    val planCountry: String,
    val gateway: PaymentGateway,
)
