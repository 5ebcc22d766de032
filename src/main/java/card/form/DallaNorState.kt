/*
 * Bundles the number, expiry, CVC and postal code field states into one card form and derives from
 * them an error message, overall validity and submit parameters. The default CVC state is built
 * from the same number state instance.
 */
package card.form

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import app.checkout.mapping.toBrandModel
import app.payment.tokenization.Marker as CardInput
import app.payment.tokenization.NonTokenizedCardParams
import validation.ValidationMessages

data class DallaNorState(
    val numberState: CreditCardNumberInputState,
    val expDateState: ExpiryDateInputState = ExpiryDateInputState(),
    val cvcState: CvcInputState = CvcInputState(numberState),
    val pcState: PostalCodeState = PostalCodeState(),

    val isBonoJovenSupported: Boolean,
    val isCardScannerEnabled: Boolean,
    val isPostalCodeVisible: Boolean = true
) {

    /**
     * Yields the message for the first failing field, checked in the order number, expiry, CVC, or
     * null when none fails.
     */
    val cvcIconResId: State<Int?> = derivedStateOf {
        when {
            numberState.isNumberError -> ValidationMessages.numberError
            expDateState.isError() -> ValidationMessages.expiryDateError
            cvcState.isError -> ValidationMessages.cvcError
            else -> null
        }
    }

    val formValid: State<Boolean> = derivedStateOf {
        // The postal code counts even when isPostalCodeVisible is false.
        numberState.isBrandRecognized && expDateState.isValid() && cvcState.isValid && pcState.isValid
    }

    /**
     * Null when there is no expiry date or no selected brand model; the expiry pair gives the
     * month first, then the year.
     */
    fun toCardInput(): CardInput? = expDateState.getExpiryDate()?.let { expDate ->
        numberState.selectedBrand?.toBrandModel()?.let { brand ->
            NonTokenizedCardParams(
                brand = brand,
                number = numberState.numberText,
                expMonth = expDate.first,
                expYear = expDate.second,
                cvc = cvcState.text,
                address = NonTokenizedCardParams.Address(
                    postalCode = pcState.text
                )
            )
        }
    }
}
