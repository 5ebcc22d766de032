package app.checkout.methods.mapper

import app.card.maskCardNumber
import app.card.toDisplayName
import app.checkout.methods.PaymentMethodsState
import app.checkout.methods.PaymentSelectorItem
import app.network.result.Result
import app.payment.tokenization.AvailablePaymentMethodsInfo
import app.payment.tokenization.CardEvent
import app.payment.tokenization.PaymentMethod
import app.payment.tokenization.toPaymentProvider
import checkout2.PaymentMethod2 as PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import payment.GatewayType

/**
 * The selector's rows from the checkout options: one row per loaded method, then a new-card row when cards are
 * offered and a loaded card tells their gateway. A failed load (a null entry) keeps the loaded rows under an error
 * (Partial), or is a Total failure when nothing loaded.
 */
internal fun Result<Triple<AvailablePaymentMethodsInfo.LastPaymentMethod?, List<PaymentMethod?>, List<PaymentMethodType>>>.toPaymentMethodsState(): PaymentMethodsState {
    val (_, methods, types) = when (this) {
        is Result.Success -> unwrap()
        is Result.Error -> return PaymentMethodsState.ResolvedState.Total
    }
    val rows = methods.filterNotNull().map { it.toItem() }
    val cardGateway = rows.firstOrNull { it.paymentMethod is CardEvent }?.gateway
    val items = if (PaymentMethodType.Card in types && cardGateway != null) {
        rows + PaymentSelectorItem.AddNewPaymentMethodItem(
            subtitle = null,
            title = "New card",
            paymentMethodType = PaymentMethodType.Card,
            gateway = cardGateway,
            iconList = null,
            iconRes = null,
            iconUrl = null,
        )
    } else {
        rows
    }
    return when {
        null !in methods -> PaymentMethodsState.Success(items)
        rows.isEmpty() -> PaymentMethodsState.ResolvedState.Total
        else -> PaymentMethodsState.ResolvedState.Partial(items)
    }
}

// A card reads as its brand and masked number; any other method as its name and description.
private fun PaymentMethod.toItem() = PaymentSelectorItem.PaymentMethodItem(
    subtitle = if (this is CardEvent) maskCardNumber() else type,
    title = if (this is CardEvent) brandConfig.toDisplayName() else displayName.orEmpty(),
    gateway = when (toPaymentProvider()) {
        GatewayType.STRIPE -> PaymentGateway.Stripe()
        GatewayType.BRAINTREE -> PaymentGateway.Braintree()
        GatewayType.PROCESS_OUT -> PaymentGateway.ProcessOut()
        GatewayType.PAY_U -> PaymentGateway.PayU()
        GatewayType.PHONEPE -> PaymentGateway.PhonePe()
        GatewayType.JALVENEX -> PaymentGateway.Jalvenex()
        GatewayType.FREE -> PaymentGateway.Free
    },
    paymentMethod = this,
    selectedMethodTrailingInfo = null,
    iconRes = null,
    iconUrl = null,
)
