/*
 * Lists the purchase failures the UI can show. Each failure is a singleton that carries string
 * resource ids for a title and a message. Callers pick the object for a failure kind and resolve
 * titleResId and messageResId to get the displayed text. Because the class is sealed, a when over
 * PurchaseError can cover every case without an else.
 */
package ui.price

import androidx.annotation.StringRes
import com.jalverex.fever.R

/**
 * Both ids are annotated with StringRes, so lint flags arguments that are not string resources.
 */
sealed class PurchaseError(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {

    /**
     * Uses the same title and message resources as Generic, so the two look identical to the user
     * and differ only by object identity in code.
     */
    object GenericFallback: PurchaseError(
        titleResId = R.string.purchase__error__generic__title,
        messageResId = R.string.purchase__error__generic__message
    )

    object Generic : PurchaseError(
        titleResId = R.string.purchase__error__generic__title,
        messageResId = R.string.purchase__error__generic__message
    )

    object ExpiredCard : PurchaseError(
        titleResId = R.string.purchase__error__expired_card__title,
        messageResId = R.string.purchase__error__expired_card__message
    )

    object InvalidCvc : PurchaseError(
        titleResId = R.string.purchase__error__invalid_cvc__title,
        messageResId = R.string.purchase__error__invalid_cvc__message
    )

    object InvalidExpirationDate : PurchaseError(
        titleResId = R.string.purchase__error__invalid_expiration_date__title,
        messageResId = R.string.purchase__error__invalid_expiration_date__message
    )

    object InvalidCardNumber : PurchaseError(
        titleResId = R.string.purchase__error__invalid_card_number__title,
        messageResId = R.string.purchase__error__invalid_card_number__message
    )

    object NotAllowed : PurchaseError(
        titleResId = R.string.purchase__error__not_allowed__title,
        messageResId = R.string.purchase__error__not_allowed__message
    )

    object InvalidPostalCode : PurchaseError(
        titleResId = R.string.purchase__error__invalid_postal_code__title,
        messageResId = R.string.purchase__error__invalid_postal_code__message
    )

    object InsufficientFunds : PurchaseError(
        titleResId = R.string.purchase__error__insufficient_funds__title,
        messageResId = R.string.purchase__error__insufficient_funds__message
    )

    /**
     * Each case is a single instance, so checking with == or with is gives the same result.
     */
    object AuthenticationFailure : PurchaseError(
        titleResId = R.string.purchase__error__authentication_failure__title,
        messageResId = R.string.purchase__error__authentication_failure__message
    )
}
