/*
 * Shows one alternative payment method as a selectable card. bind sets the title, icon, pay button
 * text and click handlers, then builds input rows inside containerView. Each row's root carries
 * its field name as a tag. Picker rows also keep the chosen option code as a tag on the edit view.
 * On pay, FieldValueCollector walks those rows to build FieldEntry values, which go with the
 * selection box state into a PaymentEvent passed to the adapter's onPayClick. Picker dialogs are
 * handed to the adapter's onShowPicker rather than shown here.
 */
package app.payment.card

import adapter.CardItem
import adapter.CardListAdapter
import app.upo.input.ListItem
import adapter.PaymentEvent
import android.view.LayoutInflater
import android.view.View
import com.jalvenex.sdk.views.PickerDialog
import app.threeds.PaymentStrings
import app.threeds.ViewIds
import app.binding2.CardBinding
import app.binding2.InputFieldBinding
import payment.model.PaymentMethodsResponse
import user.ClickFeedback
import user.PickerItems

class ApmItemViewHolder(
    val adapter: CardListAdapter,
    val binding: CardBinding,
) : CardListAdapter.BaseViewHolder(binding.root) {

    override fun bind(item: ListItem, position: Int) {
        if (item !is CardItem) {
            return
        }
        // Items whose data isn't a PaymentMethod2 stop here and keep whatever title, listeners and
        // rows the view had before.
        val paymentMethod = item.data as? PaymentMethodsResponse.PaymentMethod2 ?: return
        binding.titleText.text = item.title
        val iconImageView = binding.iconImageView
        loadIcon(item, iconImageView)
        // Listeners and button text are set on every bind, before the early return below, so they
        // capture the current position and item even when the existing rows are kept.
        itemView.setOnClickListener { onItemClick(this, position, it) }
        val actionButton = binding.actionButton
        actionButton.setOnClickListener { onSubmitClick(this, item, position, paymentMethod, adapter, it) }
        val context = actionButton.context
        val getString = context.getString(PaymentStrings.payButtonText, item.amount, item.currency)
        actionButton.text = getString
        val containerView = binding.containerView
        // Rows are only built once per payment method; a view that already has rows for the same
        // method keeps them, and their values, as they are.
        if (containerView.getChildCount() != 0) {
            if (containerView.tag == paymentMethod.paymentMethod) {
                return
            }
            containerView.removeAllViews()
        }
        // The tag records which method the rows belong to, for the check above on the next bind.
        containerView.tag = paymentMethod.paymentMethod
        val paymentFields = paymentMethod.fields
        val updateFields = paymentFields.toMutableList()
        // For apmgw_iDeal, the first and last name rows share the name payer_name and an email row
        // is added. Any payer_name field from the response gets no row of its own. At submit the
        // two name rows are joined with no separator, so "Ann" and "Lee" give "AnnLee".
        if (paymentMethod.paymentMethod == "apmgw_iDeal") {
            this.addFieldRow(itemView.context.getString(PaymentStrings.payerFirstNameLabel), "payer_name", null)
            this.addFieldRow(itemView.context.getString(PaymentStrings.payerLastNameLabel), "payer_name", null)
            this.addFieldRow(itemView.context.getString(PaymentStrings.emailLabel), "email", null)
            updateFields.removeAll(PayerNameFilter)
        }
        // Only fields of type "text" get a row. A field with no row still yields an entry at
        // submit, with an empty string as its value.
        for (field in updateFields) {
            if (field.type == "text") {
                this.addFieldRow(
                    field.caption.firstOrNull()?.message,
                    field.name,
                    field.listValues
                )
            }
        }
    }

    override fun bindValues(values: Any?) {
    }

    override fun updateChecked(item: ListItem) {
        if (item is CardItem) {
            val root6 = binding.root
            root6.isChecked = item.isSelected
            val actionLayout = binding.actionLayout
            actionLayout.visibility = if (item.isSelected) 0 else 8
        }
    }

    /**
     * Inflates a row that is attached to containerView right away and uses the label as both
     * caption and hint. When the list is non-empty, the edit can't be typed in or focused
     * (inputType 0 is InputType.TYPE_NULL) and a click opens a picker instead. A null or empty
     * list gives a plain text row.
     */
    fun addFieldRow(
        label: String?,
        fieldName: String,
        list: List<PaymentMethodsResponse.ListValue>?,
    ) {
        val fieldRow = InputFieldBinding.inflate(
            LayoutInflater.from(binding.containerView.context),
            binding.containerView,
            true
        )
        fieldRow.root.setTag(ViewIds.fieldNameTag, fieldName)
        fieldRow.text.text = label
        fieldRow.edit.hint = label
        if (list != null && list.isNotEmpty()) {
            fieldRow.edit.inputType = 0
            fieldRow.edit.isFocusable = false
            fieldRow.edit.setOnClickListener { onPickerClick(list, fieldRow, adapter, it) }
        }
    }

    private companion object {
        private fun onItemClick(
            holder: ApmItemViewHolder,
            position: Int,
            view: View,
        ) {
            holder.selectItem(position)
        }

        fun onSubmitClick(
            holder: ApmItemViewHolder,
            item: ListItem,
            position: Int,
            paymentMethod: PaymentMethodsResponse.PaymentMethod2,
            adapter: CardListAdapter,
            view: View,
        ) {
            ClickFeedback.hideKeyboard(holder.itemView)

            // The cast holds because bind only attaches this handler after its CardItem check.
            val cardItem = item as CardItem
            val fieldValueCollector = FieldValueCollector(holder)
            // Values are read for every field in paymentMethod.fields, not the filtered list bind
            // used, so for iDeal the response's payer_name field collects both name rows. An email
            // entry is appended after them. Picker mode is chosen when a field has list values.
            val dataMap = paymentMethod.fields.map {
                fieldValueCollector(
                    it.name,
                    !it.listValues.isNullOrEmpty()
                )
            } + (if (paymentMethod.paymentMethod == "apmgw_iDeal") listOf(
                fieldValueCollector(
                    "email",
                    false
                )
            ) else emptyList())

            cardItem.result = PaymentEvent(
                position,
                dataMap,
                (holder.binding.selectionBox.isChecked)
            )
            adapter.onPayClick?.invoke(item, cardItem.result!!)
        }

        private fun onPickerClick(
            list: List<PaymentMethodsResponse.ListValue>,
            fieldRow: InputFieldBinding,
            adapter: CardListAdapter,
            view: View,
        ) {
            // The dialog is titled with the row's label, and its items are the captions in list
            // order, so a selected index maps straight back into list.
            val captions = list.map { it.caption }
            val pickerItems = PickerItems(captions)
            val pickerDialog = PickerDialog(fieldRow.text.text.toString(), pickerItems)
            pickerItems.setOnItemSelectedListener(
                ApmPickerSelection(fieldRow, list, pickerDialog)
            )
            adapter.onShowPicker?.invoke(pickerDialog)
        }
    }
}
