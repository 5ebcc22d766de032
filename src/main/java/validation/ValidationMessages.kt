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

    @StringRes
    val REQUIRED_FIELD: Int = R.string.validation__required_field

    @StringRes
    val INVALID_ID: Int = R.string.validation__invalid_id

    @StringRes
    val INVALID_NAME: Int = R.string.validation__invalid_name
}
