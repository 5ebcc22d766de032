package payment

/**
 * The payment gateways as the payment service names them.
 */
enum class GatewayType(val value: String) {
    STRIPE("stripe"),
    BRAINTREE("braintree"),
    PROCESS_OUT("processout"),
    PAY_U("payu"),
    PHONEPE("phonepe"),
    JALVENEX("jalvenex"),
    FREE("free");

    /** The name the payment service gives the gateway. */
    override fun toString(): String = value

    companion object {
        /** The gateway the service names [value], or null for a name the app does not know. */
        fun fromValue(value: String): GatewayType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
