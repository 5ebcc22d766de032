package app.payment

import androidx.annotation.DrawableRes

/**
 * A card brand as the card form shows it: its logo and its name.
 */
data class PaymentBrand(
    @DrawableRes val id: Int,
    val name: String,
) {
    /** The name read out for the logo. */
    val description: String get() = name
}

/** The same brand, under the name that the card form's views use. */
typealias CardBrand = PaymentBrand
