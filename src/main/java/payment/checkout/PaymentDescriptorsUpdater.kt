/*
 * Suspending transform over a payment-methods DTO that builds its result with copy instead of
 * changing the input; with no wallet or no card descriptor the same instance comes back.
 */
package payment.checkout

import payment.PaymentMethodType
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO

/**
 * Copies the wallet descriptor's gateways onto the card descriptor when both are present;
 * otherwise returns the descriptors unchanged.
 */
internal class PaymentDescriptorsUpdater : suspend (AvailablePaymentMethodsInfoDTO) -> AvailablePaymentMethodsInfoDTO {
    override suspend operator fun invoke(dto: AvailablePaymentMethodsInfoDTO): AvailablePaymentMethodsInfoDTO {
        // Wallet is matched by the type's string value and card by the enum; only the first match
        // of each is used.
        val walletDescriptorDTO =
            dto.descriptors.firstOrNull { it.type.value == "wallet" } ?: return dto
        val cardDescriptorDTO =
            dto.descriptors.firstOrNull { it.type == PaymentMethodType.Card } ?: return dto
        val newCardDescriptor =
            cardDescriptorDTO.copy(
                gateways = walletDescriptorDTO.gateways,
            )
        // Every Card-typed descriptor is replaced by the copy, so [wallet(gateways A),
        // card(gateways B)] becomes [wallet(A), card(A)], with order kept.
        return dto.copy(
            descriptors =
                dto.descriptors.map { descriptor ->
                    if (descriptor.type == PaymentMethodType.Card) {
                        newCardDescriptor
                    } else {
                        descriptor
                    }
                },
        )
    }
}
