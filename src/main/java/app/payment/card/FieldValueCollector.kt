/*
 * Builds one FieldEntry for a field name from the APM rows whose root tag equals that name; a view
 * whose binding attempt yields null is skipped.
 */
package app.payment.card

import adapter.PaymentEvent
import androidx.core.view.children
import app.threeds.ViewIds
import common.tryOrNull

class FieldValueCollector(
    private val outer: ApmItemViewHolder,
) : (String, Boolean) -> PaymentEvent.FieldEntry {
    override fun invoke(fieldName: String, booleanValue: Boolean): PaymentEvent.FieldEntry {
        var s2: String? = ""
        // Picker rows keep the selected code as a tag; text rows sharing a field name are concatenated.
        for (view in outer.binding.containerView.children) {
            val fieldRow = tryOrNull(FieldBindingProvider(view)) ?: continue
            if (fieldRow.root.getTag(ViewIds.fieldNameTag) != fieldName) {
                continue
            }
            // In picker mode the last matching row's code tag wins, and a missing tag gives "". In
            // text mode the texts are appended. With no match, either mode gives "".
            s2 = if (booleanValue) {
                fieldRow.edit.getTag(ViewIds.fieldValueTag) as? String
            } else {
                s2 + fieldRow.edit.text
            }
        }
        return PaymentEvent.FieldEntry(fieldName, s2 ?: "")
    }
}
