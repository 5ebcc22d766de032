package purchaseflow.mapping

import checkout2.BraintreeBookData
import com.jalverex.fever.data.purchaseflow.data.model.BraintreeBookBodyDTO

/**
 * Turns the storeInVault flag into the "yes" or "no" string the request body carries.
 */
private fun BraintreeBookData.yesNo() = if (storeInVault) "yes" else "no"

/**
 * Seating data is optional and stays null when absent; payment metadata is always mapped.
 */
fun BraintreeBookData.toBraintreeBody() =
    BraintreeBookBodyDTO(
        token = token,
        paymentNonce = nonce,
        referralSourcePage = referral,
        emailAddress = email,
        seatingData = seatingData?.toSeatingData(),
        paymentMetadata = paymentMetadata.toPaymentMetadata(),
        storeInVault = yesNo()
    )
