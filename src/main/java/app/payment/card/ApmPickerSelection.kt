/*
 * Applies a picker choice to one field row: the option's caption is shown in the edit, and its
 * code is stored as the value tag that FieldValueCollector reads at submit.
 */
package app.payment.card

import com.jalvenex.sdk.views.PickerDialog
import app.threeds.ViewIds
import app.binding2.InputFieldBinding
import payment.model.PaymentMethodsResponse

class ApmPickerSelection(
    private val binding: InputFieldBinding,
    private val options: List<PaymentMethodsResponse.ListValue>,
    private val picker: PickerDialog,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        binding.edit.setText(options[index].caption)
        binding.edit.setTag(ViewIds.fieldValueTag, options[index].code)
        picker.a3()
    }
}
