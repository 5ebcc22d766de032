/*
 * Receives either an access token string or the exception reported instead of one.
 */
package app.unionpay

interface TokenCallback {
    fun onSuccess(accessToken: String)
    fun onFailure(error: Exception)
}
