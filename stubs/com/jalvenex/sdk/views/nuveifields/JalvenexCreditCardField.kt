// Stand-in for the card gateway's Android SDK (package com.jalvenex.sdk): the card entry field that
// the add-card layout holds; a plain container here, so nothing is typed into it, and the gateway
// that would tokenize the card can't be reached.
package com.jalvenex.sdk.views.nuveifields

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.threeds.ThreeDsErrorType
import app.threeds.ThreeDsResultCallback
import cardform.CardFormData
import payment.model.CheckoutTransaction
import payment.model.JalvenexFieldCustomization

open class JalvenexCreditCardField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /** What the user has typed. */
    var input: CardFormData = CardFormData()
        private set
    var customization: JalvenexFieldCustomization? = null
        private set
    private var onInputUpdated: (() -> Unit)? = null

    /** Called each time what is typed changes. */
    fun setOnInputUpdated(listener: () -> Unit) {
        onInputUpdated = listener
    }

    /** Sets the colours, borders and text sizes of the field. */
    fun S(customization: JalvenexFieldCustomization) {
        this.customization = customization
    }

    /** Checks what is typed; the field marks what it rejects. */
    fun V() = Unit

    /** Tokenizes the typed card with the gateway: unreachable here, so it ends with an error and no token. */
    fun U(activity: Activity, transactionDetails: CheckoutTransaction, callback: ThreeDsResultCallback) {
        callback.onResult(null, ThreeDsErrorType.INTERNAL_ERROR, null)
    }
}
