/*
 * Describes the payment gateway for a payment as a closed, Serializable set of variants.
 * FreeGateway carries no data. Six gateway classes each carry optional ExtraData (a configuration
 * id and a list of GatewayAction values) and optional Assets2 (display text, logos and brands),
 * and ProcessOut and Stripe also carry preferred card brands. Every type compares by its fields
 * rather than by identity, and each equals first checks the exact variant, so two gateways with
 * the same data but different kinds are unequal. Each hashCode folds the same fields with 31, so
 * equal values hash alike in sets and maps.
 */
package app.payment

import java.io.Serializable
import card.CardBrand

/**
 * The base properties are open so each gateway class can redeclare them as constructor properties.
 * The subclasses also pass the same values to this constructor, so the base fields and the
 * overrides hold the same references.
 */
sealed class GatewayDetails(
    open val extraData: ExtraData?,
    open val assets: Assets2?
) : Serializable {

    /**
     * Optional gateway settings in which either field may be null. For equality, a null actions
     * list is not the same as an empty one.
     */
    class ExtraData(
        val gatewayConfigurationId: String?,

        val actions: List<GatewayAction>?
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExtraData) return false

            if (gatewayConfigurationId != other.gatewayConfigurationId) return false
            // List equality is element-wise and ordered, so it relies on each GatewayAction's
            // equals; [AllowAutoCapture, GetDeviceFingerprint] differs from the reversed list.
            if (actions != other.actions) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field contributes 0, so ExtraData(null, null) hashes to 0; with a non-null
            // id, the list hash is added after multiplying the id hash by 31.
            var result = gatewayConfigurationId?.hashCode() ?: 0
            result = 31 * result + (actions?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ExtraData(gatewayConfigurationId=$gatewayConfigurationId, actions=$actions)"
        }
    }

    /**
     * Display data for a gateway; every field is optional, and all four take part in equals and
     * hashCode.
     */
    class Assets2(
        val displayName: String?,
        val displayDescription: String?,
        val logos: List<Logo>?,
        val availableBrands: List<CardBrand>?
    ) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Assets2) return false

            if (displayName != other.displayName) return false
            if (displayDescription != other.displayDescription) return false
            if (logos != other.logos) return false
            if (availableBrands != other.availableBrands) return false

            return true
        }

        override fun hashCode(): Int {
            var result = displayName?.hashCode() ?: 0
            result = 31 * result + (displayDescription?.hashCode() ?: 0)
            result = 31 * result + (logos?.hashCode() ?: 0)
            result = 31 * result + (availableBrands?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The output starts with "Assets(" rather than the class name.
            return "Assets(" +
                "displayName=$displayName, " +
                "displayDescription=$displayDescription, " +
                "logos=$logos, " +
                "availableBrands=$availableBrands" +
                ")"
        }

        /**
         * One logo entry whose brand, url and type are kept as plain optional strings. Logo
         * compares field by field, which is what lets the logos list in Assets2 compare by
         * content.
         */
        class Logo(
            val cardBrand: String?,

            val url: String?,

            val type: String?
        ) : Serializable {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Logo) return false

                if (cardBrand != other.cardBrand) return false
                if (url != other.url) return false
                if (type != other.type) return false

                return true
            }

            override fun hashCode(): Int {
                var result = cardBrand?.hashCode() ?: 0
                result = 31 * result + (url?.hashCode() ?: 0)
                result = 31 * result + (type?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Logo(cardBrand=$cardBrand, url=$url, type=$type)"
            }
        }
    }

    /**
     * Actions a gateway may ask for. Three are singletons and RequireFields carries data, and all
     * are Serializable so they can sit inside ExtraData.
     */
    sealed class GatewayAction : Serializable {
        object AllowAutoCapture : GatewayAction() {
            /**
             * Compares by type rather than identity, because deserializing a Serializable object
             * yields a fresh instance; this keeps that copy equal to the singleton.
             */
            override fun equals(other: Any?): Boolean = other is AllowAutoCapture

            // Fixed hash, since all instances are equal
            override fun hashCode(): Int = -1635842300

            override fun toString(): String {
                return "AllowAutoCapture"
            }
        }

        object UseStripeElements : GatewayAction() {
            override fun equals(other: Any?): Boolean = other is UseStripeElements

            // Fixed hash, since all instances are equal
            override fun hashCode(): Int = -1715010283

            override fun toString(): String {
                return "UseStripeElements"
            }
        }

        object GetDeviceFingerprint : GatewayAction() {
            override fun equals(other: Any?): Boolean = other is GetDeviceFingerprint

            // Fixed hash, since all instances are equal
            override fun hashCode(): Int = -1198176146

            override fun toString(): String {
                return "GetDeviceFingerprint"
            }
        }

        /**
         * Compares by the required field list, so two RequireFields with the same list are equal,
         * and ExtraData holding them compares equal too.
         */
        class RequireFields(
            val requiredField: List<String>
        ) : GatewayAction() {
            /**
             * The identity check is only a shortcut; the result rests on list equality, so order
             * and duplicates in requiredField matter.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RequireFields) return false

                return requiredField == other.requiredField
            }

            /**
             * Uses the list hash directly, so equal lists give equal hashes, as equals requires.
             */
            override fun hashCode(): Int = requiredField.hashCode()
        }
    }

    /**
     * Has no extra data or assets, so both base properties are always null for it.
     */
    object FreeGateway : GatewayDetails(
        null,
        null
    ) {
        /**
         * Uses a type check instead of identity for the same reason as the action singletons: a
         * deserialized copy still equals FreeGateway.
         */
        override fun equals(other: Any?): Boolean = other is FreeGateway

        // Fixed hash, since all instances are equal
        override fun hashCode(): Int = -179330800

        override fun toString(): String {
            return "Free"
        }
    }

    /**
     * Holds only the two shared fields. It equals another BraintreeGateway with equal ExtraData
     * and Assets2, but never a different variant holding the same values.
     */
    class BraintreeGateway(
        override val extraData: ExtraData?,
        override val assets: Assets2?
    ) : GatewayDetails(
        extraData,
        assets
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BraintreeGateway) return false

            if (extraData != other.extraData) return false
            if (assets != other.assets) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: with extraData null and assets hashing to 5, the result is 31 * 0 + 5 = 5.
            var result = extraData?.hashCode() ?: 0
            result = 31 * result + (assets?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Braintree(extraData=$extraData, assets=$assets)"
        }
    }

    /**
     * Adds an optional list of preferred card brands, which is compared and hashed along with the
     * shared fields.
     */
    class ProcessOutGateway(
        override val extraData: ExtraData?,
        override val assets: Assets2?,
        val defaultPreferredSchemes: List<CardBrand>?
    ) : GatewayDetails(
        extraData,
        assets
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProcessOutGateway) return false

            if (extraData != other.extraData) return false
            if (assets != other.assets) return false
            // A null preferred list and an empty one are unequal here.
            if (defaultPreferredSchemes != other.defaultPreferredSchemes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = extraData?.hashCode() ?: 0
            result = 31 * result + (assets?.hashCode() ?: 0)
            result = 31 * result + (defaultPreferredSchemes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProcessOut(extraData=$extraData, assets=$assets, " +
                "defaultPreferredSchemes=$defaultPreferredSchemes)"
        }
    }

    /**
     * Has the same fields as ProcessOutGateway, but the exact-type check in equals keeps a
     * StripeGateway from ever equalling a ProcessOutGateway.
     */
    class StripeGateway(
        override val extraData: ExtraData?,
        override val assets: Assets2?,
        val defaultPreferredSchemes: List<CardBrand>?
    ) : GatewayDetails(
        extraData,
        assets
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StripeGateway) return false

            if (extraData != other.extraData) return false
            if (assets != other.assets) return false
            if (defaultPreferredSchemes != other.defaultPreferredSchemes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = extraData?.hashCode() ?: 0
            result = 31 * result + (assets?.hashCode() ?: 0)
            result = 31 * result + (defaultPreferredSchemes?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Stripe(extraData=$extraData, assets=$assets, " +
                "defaultPreferredSchemes=$defaultPreferredSchemes)"
        }
    }

    /**
     * Carries only the shared fields, which are compared and hashed as in BraintreeGateway.
     */
    class PayUGateway(
        override val extraData: ExtraData?,
        override val assets: Assets2?
    ) : GatewayDetails(
        extraData,
        assets
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayUGateway) return false

            if (extraData != other.extraData) return false
            if (assets != other.assets) return false

            return true
        }

        override fun hashCode(): Int {
            var result = extraData?.hashCode() ?: 0
            result = 31 * result + (assets?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PayU(extraData=$extraData, assets=$assets)"
        }
    }

    /**
     * Another two-field variant; equality requires the exact JalvenexGateway type.
     */
    class JalvenexGateway(
        override val extraData: ExtraData?,
        override val assets: Assets2?
    ) : GatewayDetails(extraData, assets) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JalvenexGateway) return false

            if (extraData != other.extraData) return false
            if (assets != other.assets) return false

            return true
        }

        override fun hashCode(): Int {
            var result = extraData?.hashCode() ?: 0
            result = 31 * result + (assets?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Jalvenex(extraData=$extraData, assets=$assets)"
        }
    }

    /**
     * The last two-field variant; toString labels it PhonePe and prints both fields.
     */
    class PhonePeGateway(
        override val extraData: ExtraData?,
        override val assets: Assets2?
    ) : GatewayDetails(extraData, assets) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhonePeGateway) return false

            if (extraData != other.extraData) return false
            if (assets != other.assets) return false

            return true
        }

        override fun hashCode(): Int {
            var result = extraData?.hashCode() ?: 0
            result = 31 * result + (assets?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PhonePe(extraData=$extraData, assets=$assets)"
        }
    }
}
