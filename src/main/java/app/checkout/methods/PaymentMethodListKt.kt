/*
 * Reads, sets and orders the selected payment method inside a PaymentMethodsState. Only Partial
 * and Success hold items, and each public extension maps those items through a private helper.
 * Loading and Total come back unchanged, or as null for getSelectedId. sortForDisplay finds the
 * selected item through the mark that markSelected sets, so sortState gives the new order only
 * after withSelection has run.
 */
package app.checkout.methods

import checkout2.PaymentMethod2 as PaymentMethodType

internal fun PaymentMethodsState.getSelectedId(): String? = when (this) {
    is PaymentMethodsState.ResolvedState.Partial -> findSelectedId(items)
    is PaymentMethodsState.Success -> findSelectedId(items)
    PaymentMethodsState.Loading, PaymentMethodsState.ResolvedState.Total -> null
}

internal fun PaymentMethodsState.withSelection(paymentMethodId: String?): PaymentMethodsState {
    // A null id leaves every item's existing mark alone and does not clear it.
    if (paymentMethodId == null) return this

    return when (this) {
        is PaymentMethodsState.ResolvedState.Partial ->
            copy(items = markSelected(items, paymentMethodId))

        is PaymentMethodsState.Success ->
            copy(items = markSelected(items, paymentMethodId))

        PaymentMethodsState.Loading, PaymentMethodsState.ResolvedState.Total -> this
    }
}

internal fun PaymentMethodsState.sortState(): PaymentMethodsState = when (this) {
    is PaymentMethodsState.ResolvedState.Partial -> copy(items = sortForDisplay(items))
    is PaymentMethodsState.Success -> copy(items = sortForDisplay(items))
    PaymentMethodsState.Loading, PaymentMethodsState.ResolvedState.Total -> this
}

/**
 * Returns the id of the first item whose trailingInfo is SelectedMethod. It returns null when no
 * item matches or when the match is an add-new item.
 */
private fun findSelectedId(items: List<PaymentSelectorItem>): String? {
    val selectedItem = items.firstOrNull {
        it.trailingInfo is PaymentSelectorItem.TrailingInfo.SelectedMethod
    }

    return when (selectedItem) {
        is PaymentSelectorItem.PaymentMethodItem -> selectedItem.paymentMethod.id
        is PaymentSelectorItem.AddNewPaymentMethodItem -> null
        else -> null
    }
}

/**
 * A payment method item gets SelectedMethod only if its id matches, and every other item has the
 * mark cleared. An id that matches nothing leaves no item selected, while duplicate ids are all
 * marked.
 */
private fun markSelected(
    items: List<PaymentSelectorItem>,
    paymentMethodId: String,
): List<PaymentSelectorItem> = items.map { item ->
    when (item) {
        is PaymentSelectorItem.PaymentMethodItem -> {
            val isSelected = item.paymentMethod.id == paymentMethodId
            item.copy(
                selectedMethodTrailingInfo = if (isSelected) {
                    PaymentSelectorItem.TrailingInfo.SelectedMethod
                } else {
                    null
                },
            )
        }

        is PaymentSelectorItem.AddNewPaymentMethodItem -> item
    }
}

/**
 * With no marked item, selectedItem is null, so no id can match it for category 0.
 */
private fun sortForDisplay(items: List<PaymentSelectorItem>): List<PaymentSelectorItem> {
    val selectedItem = items.firstOrNull { item ->
        item is PaymentSelectorItem.PaymentMethodItem &&
            item.selectedMethodTrailingInfo == PaymentSelectorItem.TrailingInfo.SelectedMethod
    } as? PaymentSelectorItem.PaymentMethodItem

    // Selected method first, then methods of the selected type, then the rest; new PayPal accounts and add-new entries last.
    val categoryComparator = Comparator<PaymentSelectorItem> { a, b ->
        val aCategory = when (a) {
            is PaymentSelectorItem.PaymentMethodItem -> when {
                a.paymentMethod.id == selectedItem?.paymentMethod?.id -> 0
                // The id check runs before this one, so a selected new_paypal_account still ranks
                // 0. This check runs before the type check, so an unselected new_paypal_account
                // goes last even when its type matches.
                a.paymentMethod.id == "new_paypal_account" -> 3
                a.paymentMethodType == selectedItem?.paymentMethodType -> 1
                else -> 2
            }
            is PaymentSelectorItem.AddNewPaymentMethodItem -> 3
        }
        val bCategory = when (b) {
            is PaymentSelectorItem.PaymentMethodItem -> when {
                b.paymentMethod.id == selectedItem?.paymentMethod?.id -> 0
                b.paymentMethod.id == "new_paypal_account" -> 3
                b.paymentMethodType == selectedItem?.paymentMethodType -> 1
                else -> 2
            }
            is PaymentSelectorItem.AddNewPaymentMethodItem -> 3
        }
        aCategory.compareTo(bCategory)
    }

    // Categories decide the order first. Inside a category, Card comes before PayPal and any other
    // type comes after both. For example, a selected card A with card B and PayPal P sorts to A,
    // B, P. sortedWith is stable, so items that compare equal keep their input order.
    val typeOrder = mapOf<PaymentMethodType, Int>(
        PaymentMethodType.Card to 0,
        PaymentMethodType.PayPal to 1,
    )
    return items.sortedWith(
        Comparator { a, b ->
            val categoryResult = categoryComparator.compare(a, b)
            if (categoryResult != 0) return@Comparator categoryResult
            val aOrder = typeOrder[a.paymentMethodType] ?: 2
            val bOrder = typeOrder[b.paymentMethodType] ?: 2
            aOrder.compareTo(bOrder)
        },
    )
}
