package resources

import com.jalverex.fever.R

/** Dimensions of the payment selector sheet, by the names its code reads them. */
object PaymentResourceIds {
    /** The sheet's horizontal padding (PaymentSelectorScreen reads it as horizontalPaddingRes). */
    val iconRes: Int = R.dimen.payment_selector_horizontal_padding
}
