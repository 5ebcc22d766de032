/*
 * Holds the display state for a native alternative payment method screen: header, input fields and
 * focus, customer action prompt, button states and whether submission is in progress.
 */
package payment.nativeui

import payment.state.StateHolder.UiState.EditableState
import ui.component.ButtonState
import ui.component.InputParameter

internal data class PONativeAlternativePaymentMethodUiModel(
    val title: String?,
    val logoUrl: String?,
    val inputParameters: List<InputParameter>,
    val focusedInputId: Int = -1,
    val successMessage: String,
    val customerActionMessageMarkdown: String?,
    val customerActionImageUrl: String?,
    val primaryActionText: String,
    val secondaryAction: ButtonState?,
    val paymentConfirmationSecondaryAction: ButtonState?,
    val isSubmitting: Boolean,
) {

    /**
     * Returns true when every input is in EditableState. An empty input list also gives true,
     * since all() holds for no elements.
     */
    fun hasOnlyHiddenInputs() = inputParameters.all { it.state is EditableState }

    /**
     * A null markdown and a blank one both count as having no message.
     */
    fun hasCustomerActionMessage(): Boolean =
            customerActionMessageMarkdown != null &&
                    customerActionMessageMarkdown.isNotBlank()
}
