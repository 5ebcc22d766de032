// Stand-in for the Braintree SDK's PayPal account nonce (com.braintreepayments.api.PayPalAccountNonce, under the
// shrunk name f0_2 the code calls it by; the SDK is not served): the one-time nonce for the approved account.
package com.braintreepayments.api

class f0_2(val string: String, val email: String)
