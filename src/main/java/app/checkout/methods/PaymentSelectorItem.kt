/*
 * Models the rows of a payment selector list: saved payment methods, and entries for adding a new
 * one. Both subclasses pass one shared set of values to the sealed base, so a list can read type,
 * gateway, texts, trailing info and a single icon without knowing the row kind.
 */
package app.checkout.methods

import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway
import checkout2.PaymentMethod2 as PaymentMethod
import app.payment.tokenization.PaymentMethod as StoredPaymentMethod
import app.payment.tokenization.toPaymentType

/**
 * icon holds whatever a subclass computes as iconRes ?: iconUrl, so it is an Int resource, a URL
 * String or null; with iconRes 5 and a URL both set, icon is 5.
 */
internal sealed class PaymentSelectorItem(
    open val paymentMethodType: PaymentMethod,
    open val gateway: PaymentGateway,
    open val title: String,
    open val subtitle: String?,
    val trailingInfo: TrailingInfo?,
    val icon: Any?,
) {

    /**
     * The payment type is derived from the stored method through toPaymentType, and trailing info
     * is only the selected marker or null.
     */
    data class PaymentMethodItem(
        override val subtitle: String?,
        override val title: String,
        override val gateway: PaymentGateway,
        val paymentMethod: StoredPaymentMethod,
        val selectedMethodTrailingInfo: TrailingInfo.SelectedMethod?,
        val iconRes: Int?,
        val iconUrl: String?,
    ) : PaymentSelectorItem(
        paymentMethod.toPaymentType(),
        gateway,
        title,
        subtitle,
        selectedMethodTrailingInfo,
        iconRes ?: iconUrl,
    )

    /**
     * The type is supplied directly, and trailing info can only be an icon list.
     */
    data class AddNewPaymentMethodItem(
        override val subtitle: String?,
        override val title: String,
        override val paymentMethodType: PaymentMethod,
        override val gateway: PaymentGateway,
        val iconList: TrailingInfo.IconList?,
        val iconRes: Int?,
        val iconUrl: String?,
    ) : PaymentSelectorItem(
        paymentMethodType, gateway, title, subtitle, iconList, iconRes ?: iconUrl
    )

    sealed interface TrailingInfo {

        data class IconList(
            val icons: List<Int>
        ) : TrailingInfo

        data object SelectedMethod : TrailingInfo
    }
}
