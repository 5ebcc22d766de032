/*
 * Describes one input field for a native alternative payment method parameter, with generated view
 * ids, current text, hint, UI state and keyboard action. The parameter's type decides how the text
 * is normalized and which Android input type the field uses.
 */
package ui.component

import android.text.InputType
import android.view.View
import com.calnedor.sdk.api.model.response.PONativeAlternativePaymentMethodParameter
import payment.state.StateHolder

/**
 * Each instance built with the default gets a new view id, but copy() keeps the existing id.
 */
data class InputParameter(
    val viewId: Int = View.generateViewId(),
    val focusableViewId: Int = View.generateViewId(),
    val value: String = "",
    val hint: String? = null,
    val state: StateHolder.UiState = StateHolder.UiState.EditableState(),
    val keyboardAction: KeyboardAction? = null,
    val centered: Boolean = false,
    val parameter: PONativeAlternativePaymentMethodParameter
) {
    // Value with the formatting characters of numeric and phone input removed
    val normalizedValue: String
        get() = when (parameterType) {
            // Only spaces are removed, e.g. "1234 5678" becomes "12345678".
            PONativeAlternativePaymentMethodParameter.a_2.NUMERIC -> value.replace(" ", "")
            // For example "(555) 123-4567" becomes "5551234567".
            PONativeAlternativePaymentMethodParameter.a_2.PHONE -> value.replace("""[-() ]""".toRegex(), "")
            else -> value
        }

    val inputType: Int
        get() = when (parameterType) {
            // Types not listed map to 0, which equals InputType.TYPE_NULL.
            PONativeAlternativePaymentMethodParameter.a_2.NUMERIC -> InputType.TYPE_CLASS_NUMBER
            PONativeAlternativePaymentMethodParameter.a_2.PHONE -> InputType.TYPE_CLASS_PHONE
            PONativeAlternativePaymentMethodParameter.a_2.TEXT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            PONativeAlternativePaymentMethodParameter.a_2.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> 0
        }


    val parameterType: PONativeAlternativePaymentMethodParameter.a_2
        get() = parameter.g()

    data class KeyboardAction(
        val imeOptions: Int,
        val nextFocusForwardId: Int
    )
}
