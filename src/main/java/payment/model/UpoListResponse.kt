/*
 * Models the JSON reply listing a user's stored UPO entries, each with id, method name, status,
 * display name and card data. It follows the same pattern as PaymentMethodsResponse: Gson fills
 * lateinit and nullable properties reflectively, private setters keep them read-only, and errCode
 * and reason stay null when absent. UserPaymentOption and UpoCardData are Serializable and the
 * outer response is not, so a single entry can pass through Java serialization without the list.
 */
package payment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * UPO (User Payment Option) list response structure
 */
class UpoListResponse {
    @SerializedName("paymentMethods")
    lateinit var paymentMethods: List<UserPaymentOption>
        private set

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("errCode")
    var errCode: Int? = null
        private set

    @SerializedName("reason")
    var reason: String? = null
        private set

    /**
     * Represents a single UPO item
     */
    class UserPaymentOption : Serializable {
        @SerializedName("userPaymentOptionId")
        lateinit var userPaymentOptionId: String
            private set

        @SerializedName("paymentMethodName")
        lateinit var paymentMethodName: String
            private set

        @SerializedName("upoStatus")
        lateinit var upoStatus: String
            private set

        @SerializedName("upoName")
        lateinit var upoName: String
            private set

        /**
         * lateinit: an entry whose JSON lacks upoData throws UninitializedPropertyAccessException
         * when this is read.
         */
        @SerializedName("upoData")
        lateinit var upoData: UpoCardData
            private set

        /**
         * UPO card-specific data
         */
        class UpoCardData : Serializable {
            @SerializedName("ccCardNumber")
            lateinit var ccCardNumber: String
                private set

            @SerializedName("ccExpMonth")
            lateinit var ccExpMonth: String
                private set

            @SerializedName("ccExpYear")
            lateinit var ccExpYear: String
                private set

            /**
             * Private with no accessor, so the name on the card is kept only for Gson and
             * serialization, never exposed to callers.
             */
            @SerializedName("ccNameOnCard")
            private lateinit var ccNameOnCard: String

            /**
             * Nullable, so an entry without a brand reads as null rather than throwing like the
             * lateinit card fields.
             */
            @SerializedName("brand")
            var brand: String? = null
                private set

            @SerializedName("email")
            private var email: String? = null

        }
    }
}
