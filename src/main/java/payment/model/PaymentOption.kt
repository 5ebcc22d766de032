/*
 * Models the payment method sent with a session request: either a card, or an alternative method
 * given as a key/value map. Gson writes each field under its SerializedName key, and a save flag
 * and saved-option id can ride along.
 */
package payment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentOption @JvmOverloads constructor(
    userPaymentOptionId: String? = null,
    @SerializedName("card")
    val card: CardPaymentInput? = null,
    @SerializedName("savePm")
    private val saveMethod: Boolean? = null,
    @SerializedName("alternativePaymentMethod")
    private val alternativePaymentMethod: AlternativePaymentMethod? = null
) : Serializable {
    // An empty id is treated as no id
    @SerializedName("userPaymentOptionId")
    private val userPaymentOptionId: String? = if (userPaymentOptionId == "") null else userPaymentOptionId

    // Read-only map view over the given fields, with the payment method stored under "paymentMethod"
    class AlternativePaymentMethod private constructor(
        private val fields: MutableMap<String, Any?>
    ) : Serializable, Map<String, Any?> {

        /**
         * The only constructor callers can reach writes paymentMethod into the supplied map
         * itself, so the caller's map is changed and any existing "paymentMethod" entry is
         * replaced.
         */
        constructor(paymentMethod: String, fields: MutableMap<String, Any?>) : this(fields) {
            setPaymentMethod(paymentMethod)
        }

        override fun containsKey(key: String): Boolean {
            return fields.containsKey(key)
        }

        override fun get(key: String): Any? {
            return fields[key]
        }

        /**
         * This returns the live view of the wrapped map, so later setPaymentMethod calls or edits
         * to the caller's map show up here.
         */
        override val entries: Set<Map.Entry<String, Any?>>
            get() = (fields.entries)

        override fun containsValue(value: Any?): Boolean {
            return fields.containsValue(value)
        }

        override val keys: Set<String>
            get() = (fields.keys)

        /**
         * The count includes the "paymentMethod" entry; for example, a map with two other keys
         * gives a size of 3.
         */
        override val size: Int
            get() = fields.size

        override val values: Collection<Any?>
            get() = (fields.values)

        /**
         * Passing null keeps the key present with a null value, so containsKey("paymentMethod")
         * stays true.
         */
        fun setPaymentMethod(value: String?) {
            fields["paymentMethod"] = value
        }

        override fun isEmpty(): Boolean {
            return fields.isEmpty()
        }
    }
}
