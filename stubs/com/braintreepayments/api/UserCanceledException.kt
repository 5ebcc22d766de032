// Stand-in for the Braintree SDK's com.braintreepayments.api.UserCanceledException (the SDK is not served): the user
// left the provider's flow.
package com.braintreepayments.api

class UserCanceledException(message: String) : Exception(message)
