/*
 * Defines the payment gateways, each serialized by Gson under a lowercase name that its toString
 * also returns, so findByName matches that name in any letter case.
 */
package payments

import com.google.gson.annotations.SerializedName

enum class GatewayType {
    @SerializedName("stripe")
    STRIPE {
        override fun toString() = "stripe"
    },

    @SerializedName("braintree")
    BRAINTREE {
        override fun toString() = "braintree"
    },

    @SerializedName("processout")
    PROCESS_OUT {
        override fun toString() = "processout"
    },

    @SerializedName("payu")
    PAY_U {
        override fun toString() = "payu"
    },

    @SerializedName("free")
    FREE {
        override fun toString() = "free"
    },

    @SerializedName("phonepe")
    PHONEPE {
        override fun toString() = "phonepe"
    },

    @SerializedName("jalvenex")
    JALVENEX {
        override fun toString() = "jalvenex"
    };

    companion object {
        /**
         * Returns null when no gateway matches; for example "PayU" resolves to PAY_U and "paypal"
         * to null.
         */
        fun findByName(gatewayName: String) = GatewayType.entries.firstOrNull {
            gatewayName.equals(it.toString(), ignoreCase = true)
        }
    }

}
