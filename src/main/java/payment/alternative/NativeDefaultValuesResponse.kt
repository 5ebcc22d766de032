/*
 * Carries a UUID and a map of default values, and compares and hashes instances by both fields.
 */
package payment.alternative

import java.util.UUID

class NativeDefaultValuesResponse {

    /**
     * Both lateinit fields must be set before toString, equals or hashCode runs, on this instance
     * and on the one compared, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var uuid: UUID
    lateinit var defaultValues: Map<String, String>

    override fun toString(): String {
        return "PONativeAlternativePaymentMethodDefaultValuesResponse(uuid=$uuid, defaultValues=$defaultValues)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeDefaultValuesResponse) return false

        if (uuid != other.uuid) return false
        if (defaultValues != other.defaultValues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + defaultValues.hashCode()
        return result
    }


}
