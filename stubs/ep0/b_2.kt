// Stand-in for the ProcessOut Android SDK (not served; its shrunk names kept): the launcher of an
// alternative payment method's web authorization. The provider's pages are not rebuilt, so a launch
// pays nothing and reports the flow as cancelled.
package ep0

import android.app.Activity
import android.net.Uri
import com.calnedor.sdk.core.ProcessOutResult
import payment.alternative.a_2

class b_2 private constructor(private val callback: (ProcessOutResult<a_2>) -> Unit) {
    fun f(uri: Uri, returnUrl: String) = callback(ProcessOutResult.a_2(xo0.b_2.b_3.d))

    object Factory {
        fun a(activity: Activity, callback: (ProcessOutResult<a_2>) -> Unit) = b_2(callback)
    }

    companion object {
        val f = Factory
    }
}
