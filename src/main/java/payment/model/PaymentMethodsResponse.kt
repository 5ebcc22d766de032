/*
 * Models the JSON reply that lists available payment methods. Each method has localized display
 * names, an optional logo URL and the input fields it needs, and a field may offer a fixed list of
 * choices. Gson fills the properties by reflection, and the private setters leave callers
 * read-only. A lateinit property whose key was missing or null in the JSON throws
 * UninitializedPropertyAccessException when read.
 */
package payment.model

import com.google.gson.annotations.SerializedName

/**
 * Payment methods response data models
 */

/**
 * Payment methods response structure
 */
class PaymentMethodsResponse {
    /**
     * lateinit list: reading it before Gson sets it, or after a reply without this key, throws
     * instead of returning an empty list.
     */
    @SerializedName("paymentMethods")
    lateinit var paymentMethods: List<PaymentMethod2>
        private set

    /**
     * Private with no accessor, so only Gson touches it; callers learn about failures through
     * errCode and reason.
     */
    @SerializedName("status")
    private var status: String? = null

    /**
     * Boxed Int that stays null when the reply has no errCode, so callers must separate null from
     * a numeric code.
     */
    @SerializedName("errCode")
    var errCode: Int? = null
        private set

    @SerializedName("reason")
    var reason: String? = null
        private set

    /**
     * Represents a single payment method option
     */
    class PaymentMethod2 {
        @SerializedName("paymentMethod")
        lateinit var paymentMethod: String
            private set

        /**
         * One LocalizedText per language; choosing an entry by language code is left to the
         * caller.
         */
        @SerializedName("paymentMethodDisplayName")
        lateinit var paymentMethodDisplayName: List<LocalizedText>
            private set

        @SerializedName("logoURL")
        var logoURL: String? = null
            private set

        @SerializedName("fields")
        lateinit var fields: List<PaymentField>
            private set
    }

    /**
     * Represents a field required for payment method
     */
    class PaymentField {
        @SerializedName("name")
        lateinit var name: String
            private set

        @SerializedName("type")
        lateinit var type: String
            private set

        @SerializedName("caption")
        lateinit var caption: List<LocalizedText>
            private set

        /**
         * Nullable, unlike the other lists, so a field whose JSON has no listValues gives null
         * rather than throwing.
         */
        @SerializedName("listValues")
        var listValues: List<ListValue>? = null
            private set
    }

    /**
     * Represents localized text content
     */
    class LocalizedText {
        @SerializedName("language")
        lateinit var language: String
            private set

        @SerializedName("message")
        lateinit var message: String
            private set
    }

    /**
     * Represents list values for payment fields
     */
    class ListValue {
        @SerializedName("code")
        lateinit var code: String
            private set

        @SerializedName("caption")
        lateinit var caption: String
            private set
    }

}
