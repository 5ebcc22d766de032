package validation

import androidx.annotation.StringRes
import com.jalverex.fever.R

/**
 * The messages of the card form's checks.
 */
object ValidationMessages {
    @StringRes
    val numberError: Int = R.string.payment_card_number_error

    @StringRes
    val expiryDateError: Int = R.string.payment_expiry_date_error

    @StringRes
    val cvcError: Int = R.string.payment_cvc_error
}
