// Stand-in for the ProcessOut 3-D Secure bridge to the Checkout 3DS SDK (packages sdk, service,
// result, webview), which is not served: builds the service that hands redirects to the delegate.
// The device authentication and challenge that the bridge runs through the Checkout SDK are not
// rebuilt.
package sdk

import android.app.Activity
import app.threeds.model.PO3DSRedirect
import com.garvatro.threeds.Environment
import result.ApiResult
import service.ThreeDsService

class ThreeDsServiceBuilder private constructor(private val delegate: ThreeDsSdk) : ThreeDsService {

    override fun handle(redirect: PO3DSRedirect, callback: (ApiResult<String?>) -> Unit) {
        delegate.startRedirect(redirect, callback)
    }

    class Builder(private val activity: Activity, private val delegate: ThreeDsSdk) {
        private var environment = Environment.PRODUCTION

        fun environment(environment: Environment): Builder = apply { this.environment = environment }

        fun build(): ThreeDsService = ThreeDsServiceBuilder(delegate)
    }
}
