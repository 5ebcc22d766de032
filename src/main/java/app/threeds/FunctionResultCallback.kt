/*
 * Adapts a plain lambda to ResultCallback by passing each BaseResponse straight to it.
 */
package app.threeds

import payment.model.BaseResponse

class FunctionResultCallback(private val function: (BaseResponse) -> Unit) :
    ResultCallback<BaseResponse> {

    override fun handle(result: BaseResponse) {
        function.invoke(result)
    }
}
