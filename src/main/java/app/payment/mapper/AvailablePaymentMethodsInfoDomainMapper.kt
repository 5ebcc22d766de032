/*
 * Converts the available-payment-methods DTO into the domain AvailablePaymentMethodsInfo by
 * mapping its descriptors and its optional last payment method. When isDebug is set, each gateway
 * logo URL first has its authority (host and port) replaced by the authority of
 * currentDebugBaseUrl. When isDebug is false, descriptors go to mapping unchanged.
 */
package app.payment.mapper

import app.payment.tokenization.AvailablePaymentMethodsInfo
import com.jalverex.fever.feature.checkout.payment.data.model.AvailablePaymentMethodsInfoDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDescriptorDTO
import java.net.URL

class AvailablePaymentMethodsInfoDomainMapper(
    private val currentDebugBaseUrl: String,
    private val isDebug: Boolean,
) {

    /**
     * Copies are rebuilt only along gateways, extraData, assets and logos. A null extraData,
     * assets or logos stays null, and a logo without a url is kept as is.
     */
    private fun List<PaymentMethodDescriptorDTO>.applyDebugBaseUrls(): List<PaymentMethodDescriptorDTO> {
        if (!isDebug) return this
        return map { descriptor ->
            descriptor.copy(
                gateways = descriptor.gateways.map { gateway ->
                    gateway.copy(
                        extraData = gateway.extraData?.copy(
                            assets = gateway.extraData?.assets?.copy(
                                logos = gateway.extraData?.assets?.logos?.map { logo ->
                                    if (logo.url != null) {
                                        logo.copy(
                                            url = replaceAuthority(
                                                logo.url!!,
                                                currentDebugBaseUrl
                                            )
                                        )
                                    } else {
                                        logo
                                    }
                                }
                            )
                        )
                    )
                }
            )
        }
    }

    private fun replaceAuthority(url: String, currentDebugBaseUrl: String): String {
        // A malformed URL or a null authority throws inside runCatching, and the original url is
        // then returned. Only the authority text changes, so scheme, path and query stay.
        // String.replace swaps every occurrence of that text in the url.
        return runCatching {
            val oldAuthority = URL(currentDebugBaseUrl).authority
            val newAuthority = URL(url).authority
            url.replace(newAuthority!!, oldAuthority!!)
        }.getOrNull() ?: url
    }

    /**
     * The debug rewrite runs before toPaymentMethodDescriptors, so the mapped descriptors already
     * carry the rewritten logo URLs.
     */
    fun toAvailablePaymentMethods(
        availablePaymentMethodsInfoDTO: AvailablePaymentMethodsInfoDTO
    ): AvailablePaymentMethodsInfo =
        AvailablePaymentMethodsInfo(
            availablePaymentMethodsInfoDTO.descriptors.applyDebugBaseUrls().toPaymentMethodDescriptors(),
            availablePaymentMethodsInfoDTO.lastPaymentMethod?.toLastPaymentMethod()
        )
}
