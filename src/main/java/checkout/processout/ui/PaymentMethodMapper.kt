/*
 * Converts a ProcessOut payment method into the list item the UI shows, branching on the method's
 * concrete type. Each branch assigns the same four values (id, display name, account label and
 * logo resource), and the function then builds one PaymentMethodItem from them. Card and
 * card-installment methods take their name and logo from their brand configuration and use a
 * masked card number as the label. Every alternative method gets an empty label and either a fixed
 * name or a provider-supplied one. The KCP name comes from resolveKcpButtonLabel, which reads its
 * dependencies from the Koin global context, so Koin must be started before a KCP method is
 * mapped.
 */
package checkout.processout.ui

import app.card.CardBrandMapper
import app.card.CardNumberMasker
import app.payment.BrandLogo
import app.payment.PaymentMethodItem
import app.resources3.ResourceProvider
import checkout.eligibility.KcpButtonsChecker
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.AlternativePaymentMethod.Bancontact
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.AlternativePaymentMethod.KCP
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.AlternativePaymentMethod.KakaoPay
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.AlternativePaymentMethod.MercadoPagoWallet
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.AlternativePaymentMethod.NaverPay
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.AlternativePaymentMethod.SamsungPay
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.CardInstallment as CardInstallmentPaymentMethod
import com.jalverex.fever.feature.checkout.processout.domain.model.ProcessOutPaymentMethod.Card as CardPaymentMethod
import org.koin.core.context.GlobalContext
import paymentassets.PaymentIcons
import paymentassets.ValidationMessages

fun ProcessOutPaymentMethod.toPaymentMethodItem(): PaymentMethodItem {
    // These vals are left unassigned here, and the compiler lets the constructor call read them
    // only if every when branch assigns all four, so any new branch must set each one.
    val name: String
    val accountLabel: String
    val logoId: Int
    val id: String

    when (this) {
        is CardPaymentMethod -> {
            id = this.id
            name = CardBrandMapper.toDisplayName(this.brandConfig)
            // The whole payment method is passed to the masker, not just a number field.
            accountLabel = CardNumberMasker.maskCardNumber(this)
            logoId = CardBrandMapper.toCardBrandId(this.brandConfig)
        }

        is CardInstallmentPaymentMethod -> {
            id = this.id
            name = CardBrandMapper.toDisplayName(this.brandConfig)
            accountLabel = CardNumberMasker.maskCardNumber(this)
            logoId = CardBrandMapper.toCardBrandId(this.brandConfig)
        }

        is Bancontact -> {
            id = this.id
            name = "Bancontact"
            // Alternative methods have no account to show, so the item gets an empty label rather
            // than null.
            accountLabel = ""
            logoId = PaymentIcons.bancontact
        }

        is MercadoPagoWallet -> {
            id = this.id
            name = "Mercado Pago"
            accountLabel = ""
            logoId = PaymentIcons.mercadoPago
        }

        is KCP -> {
            id = this.id
            name = resolveKcpButtonLabel()
            accountLabel = ""
            logoId = BrandLogo.KCP.logoRes()
        }

        is NaverPay -> {
            id = this.id
            // The elvis operator falls back only on null, so a non-null displayName is used as
            // given, even when blank.
            name = this.displayName ?: "Naver pay"
            accountLabel = ""
            logoId = BrandLogo.NAVER_PAY.logoRes()
        }

        is KakaoPay -> {
            id = this.id
            name = this.displayName ?: "Kakao pay"
            accountLabel = ""
            logoId = BrandLogo.KAKAO_PAY.logoRes()
        }

        is SamsungPay -> {
            id = this.id
            name = this.displayName ?: "Samsung pay"
            accountLabel = ""
            logoId = BrandLogo.SAMSUNG_PAY.logoRes()
        }
    }

    return PaymentMethodItem(
        id = id,
        name = name,
        accountLabel = accountLabel,
        logoRes = logoId,
    )
}

/**
 * Label of the KCP payment method, depending on whether the KCP buttons feature is enabled.
 */
private fun resolveKcpButtonLabel(
    resourcesProvider: ResourceProvider = GlobalContext.get().get<ResourceProvider>(),
    kcpButtonsFeatureChecker: KcpButtonsChecker = GlobalContext.get().get<KcpButtonsChecker>(),
): String {
    // The flag is read on every call, so the label reflects the flag's state at the moment the
    // item is mapped.
    return if (kcpButtonsFeatureChecker.isEnabled()) {
        resourcesProvider.getString(ValidationMessages.kcpButtonsLabel)
    } else {
        resourcesProvider.getString(ValidationMessages.kcpDefaultLabel)
    }
}
