// Stand-in for the ProcessOut Android payment SDK (package com.calnedor.sdk), which is not served:
// one input field that a native alternative payment asks for.
package com.calnedor.sdk.api.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PONativeAlternativePaymentMethodParameter(
    val key: String,
    val length: Int?,
    val required: Boolean,
    val rawType: String,
    val displayName: String,
    val availableValues: List<ParameterValue>?,
) {
    /** The parameter's type, as the app calls it. */
    enum class a_2(val rawType: String) {
        TEXT("text"), EMAIL("email"), NUMERIC("numeric"), PHONE("phone"), SINGLE_SELECT("single-select"), UNKNOWN("")
    }

    /** The type named by [rawType]; UNKNOWN for any other value. */
    fun g(): a_2 = a_2.entries.firstOrNull { it != a_2.UNKNOWN && it.rawType == rawType } ?: a_2.UNKNOWN

    /** One of the values that the user may pick for the parameter. */
    class ParameterValue
}
