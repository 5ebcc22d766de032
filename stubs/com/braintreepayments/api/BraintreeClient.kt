// Stand-in for the Braintree SDK's client (com.braintreepayments.api.BraintreeClient, com.braintreepayments.api:
// not served). It keeps the app's client token provider, which the PayPal flow asks for a token when it starts.
package com.braintreepayments.api

import android.content.Context
import p7.a0_2

class BraintreeClient(context: Context, private val clientTokenProvider: (a0_2) -> Unit) {

    internal fun getClientToken(callback: a0_2) = clientTokenProvider(callback)
}
