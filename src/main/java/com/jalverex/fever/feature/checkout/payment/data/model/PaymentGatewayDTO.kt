/*
 * Describes one payment gateway as Moshi reads it: a GatewayType id plus an optional data block.
 * That block nests the gateway configuration id, the allowed actions, the display assets, the
 * account credentials and the default preferred schemes. Apart from the id of an action, every
 * nested field is nullable, and most default to null.
 */
package com.jalverex.fever.feature.checkout.payment.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.GatewayType

/**
 * Keep stops code shrinking from removing or renaming this class, so the adapter that Moshi
 * generates for it still matches.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PaymentGatewayDTO(
    @Json(name = "id") val id: GatewayType,
    @Json(name = "data") val extraData: PaymentGatewayDataDTO? = null
) {

    data class PaymentGatewayDataDTO(
        @Json(name = "gateway_id") val gatewayConfigurationId: String? = null,
        @Json(name = "actions") val actions: List<ActionDTO>? = null,
        @Json(name = "assets") val assets: AssetsDTO? = null,
        @Json(name = "account") val account: AccountDTO? = null,
        @Json(name = "default_preferred_schemes") val defaultPreferredSchemes: List<String>? = null
    ) {

        /**
         * This is a plain class rather than a data class, so its equality is by reference; id is
         * required, while requiredFields may be null.
         */
        class ActionDTO(
            @Json(name = "id") val id: String,
            @Json(name = "required_fields") val requiredFields: List<String>?
        )

        data class AssetsDTO(
            @Json(name = "display_name") val displayName: String? = null,
            @Json(name = "display_description") val displayDescription: String? = null,
            @Json(name = "logos") val logos: List<LogoDTO>? = null,
            @Json(name = "available_brands") val availableCardBrands: List<String>? = null
        ) {

            /**
             * cardBrand and url have no Json name, so they are read from keys spelled exactly like
             * the property names.
             */
            data class LogoDTO(
                val cardBrand: String? = null,
                val url: String? = null,
                @Json(name = "type") val type: String? = null
            )
        }

        data class AccountDTO(
            @Json(name = "id") val id: String?,
            @Json(name = "version") val version: String?,
            @Json(name = "publishable_key") val publishableKey: String?,
            @Json(name = "metadata") val metadata: MetadataDTO?
        ) {
            data class MetadataDTO(
                @Json(name = "merchant_site_id") val merchantSiteId: String?
            )
        }
    }
}
