/*
 * Gathers the string resource ids that the card form and other field checks show into one object,
 * so callers read each id by name.
 */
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
    val cardScanError: Int = R.string.payment_card_scan_error

    /**
     * Uses the app-wide generic error string rather than a payment-specific one.
     */
    @StringRes
    val genericError: Int = R.string.generic__error__message

    @StringRes
    val cardTitle: Int = R.string.credit_card_title

    @StringRes
    val bonoJovenCardTitle: Int = R.string.credit_card_bono_joven_title

    @StringRes
    val CardNumberLabel: Int = R.string.credit_card_number

    /**
     * Points at the same resource as numberError, so both names show the same message.
     */
    @StringRes
    val InvalidCardNumberErrorMessage: Int = R.string.payment_card_number_error

    @StringRes
    val postalCode: Int = R.string.credit_card_postal_code

    @StringRes
    val REQUIRED_FIELD: Int = R.string.validation__required_field

    @StringRes
    val INVALID_ID: Int = R.string.validation__invalid_id

    @StringRes
    val INVALID_NAME: Int = R.string.validation__invalid_name
}
