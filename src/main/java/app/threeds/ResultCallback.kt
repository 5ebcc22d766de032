/*
 * Receives one finished result, of any BaseResponse subtype, through handle.
 */
package app.threeds

import payment.model.BaseResponse

interface ResultCallback<T: BaseResponse> {
    fun handle(result: T)
}
