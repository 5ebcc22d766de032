package com.jalverex.fever.feature.checkout.payment.data.model

import androidx.annotation.Keep
import dq0.g_2
import dq0.i_2
import payment.GatewayType

/**
 * Kept so shrinking does not rename it and break the generated adapter. Only id is required; a
 * gateway without a data object parses with extraData left null.
 */
@Keep
@i_2(generateAdapter = true)
data class PaymentGatewayDTO(
    @g_2(name = "id") val id: GatewayType,
    @g_2(name = "data") val extraData: PaymentGatewayDataDTO? = null
) {

    /**
     * Every field is optional, so a partial or empty data object still parses; callers must handle
     * each null.
     */
    data class PaymentGatewayDataDTO(
        @g_2(name = "gateway_id") val gatewayConfigurationId: String? = null,
        @g_2(name = "actions") val actions: List<ActionDTO>? = null,
        @g_2(name = "assets") val assets: AssetsDTO? = null,
        @g_2(name = "account") val account: AccountDTO? = null,
        @g_2(name = "default_preferred_schemes") val defaultPreferredSchemes: List<String>? = null
    ) {

        /**
         * Unlike the other nested types this is not a data class, so two ActionDTO values compare
         * by identity, not by content.
         */
        class ActionDTO(
            @g_2(name = "id") val id: String,
            @g_2(name = "required_fields") val requiredFields: List<String>?
        )

        data class AssetsDTO(
            @g_2(name = "display_name") val displayName: String? = null,
            @g_2(name = "display_description") val displayDescription: String? = null,
            @g_2(name = "logos") val logos: List<LogoDTO>? = null,
            @g_2(name = "available_brands") val availableCardBrands: List<String>? = null
        ) {

            /**
             * Only type carries an explicit JSON name; cardBrand and url are matched by their
             * Kotlin names.
             */
            data class LogoDTO(
                val cardBrand: String? = null,
                val url: String? = null,
                @g_2(name = "type") val type: String? = null
            )
        }

        /**
         * Its fields have no defaults, so absent keys rely on the adapter accepting null for each
         * nullable parameter.
         */
        data class AccountDTO(
            @g_2(name = "id") val id: String?,
            @g_2(name = "version") val version: String?,
            @g_2(name = "publishable_key") val publishableKey: String?,
            @g_2(name = "metadata") val metadata: MetadataDTO?
        ) {
            data class MetadataDTO(
                @g_2(name = "merchant_site_id") val merchantSiteId: String?
            )
        }
    }
}
