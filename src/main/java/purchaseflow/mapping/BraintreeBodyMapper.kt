/*
 * Converts Braintree booking parameters into the booking request body, handing seating and payment
 * metadata to their own mappers.
 */
package purchaseflow.mapping

import checkout2.BraintreeBookingParams as BraintreeBookData
import com.jalverex.fever.data.purchaseflow.data.model.BraintreeBookBodyDTO

/**
 * The body takes the vault flag as the string "yes" or "no", not a boolean.
 */
private fun BraintreeBookData.yesNo() = if (storePaymentMethod) "yes" else "no"

fun BraintreeBookData.toBraintreeBody() =
    BraintreeBookBodyDTO(
        token = token,
        nonce = nonce,
        referral = referral,
        email = email,
        seatingData = seatingData?.toSeatingData(),
        paymentMetadataDTO = paymentMetadata.toPaymentMetadata(),
        storeInVault = yesNo()
    )
