/*
 * Holds one selectable payment entry for the list: its display details, amount, and saved id. It
 * also holds mutable selection and input state, which the adapter flips in toggleSelection and
 * reads when binding.
 */
package app.upo.input

import app.payment.input.CardFormData

/**
 * Represents a checkout method entry in the list.
 */
data class CardItem(
    override val title: String,
    override val layoutId: Int?,
    val iconId: Int? = null,
    val iconUrl: String? = null,
    val amount: Float? = null,
    val currency: String? = null,
    val upoId: String? = null,
    var isSelected: Boolean = false,
    var input: Any? = null,
    var data: Any? = null,
    var initialParsedInfo: Any? = null,
) : ListItem {
    /**
     * The input as CardFormData, or null when input holds any other type.
     */
    val indexedInput: CardFormData?
        get() = input as? CardFormData

    override fun toString(): String {
        return "CheckoutMethodListItem(title=$title, layoutId=$layoutId, iconId=$iconId, iconUrl=$iconUrl, " +
            "amount=$amount, currency=$currency, upoId=$upoId, isSelected=$isSelected, input=$input, " +
            "data=$data, initialParsedInfo=$initialParsedInfo)"
    }
}
