// Stand-in for the Braintree SDK's PayPal vault request (com.braintreepayments.api.PayPalVaultRequest, under the
// shrunk name t0_2 the code calls it by; the SDK is not served): the flow that saves the user's PayPal account.
package com.braintreepayments.api

class t0_2
