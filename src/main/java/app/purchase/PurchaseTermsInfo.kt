/*
 * Purchase terms text plus whether its checkbox starts checked; serializable.
 */
package app.purchase

import java.io.Serializable

data class PurchaseTermsInfo(
    val purchaseTermsText: String,
    val termsCheckedByDefault: Boolean,
) : Serializable
