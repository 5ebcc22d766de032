/*
 * Lets an implementation start work whose result arrives through a TokenCallback.
 */
package app.unionpay

interface CallbackRequester {
    fun request(callback: TokenCallback)
}
