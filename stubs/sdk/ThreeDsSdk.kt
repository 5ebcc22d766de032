// Stand-in for the ProcessOut 3-D Secure bridge to the Checkout 3DS SDK (packages sdk, service,
// result, webview), which is not served: the delegate that the bridge's service asks for the SDK
// configuration, the warnings check and redirects.
package sdk

import app.threeds.model.PO3DSRedirect
import com.garvatro.threeds.domain.model.Warning
import com.garvatro.threeds.standalone.models.ConfigParameters
import com.garvatro.threeds.standalone.models.ThreeDS2ServiceConfiguration
import result.ApiResult

interface ThreeDsSdk {
    fun createServiceConfiguration(parameters: ConfigParameters): ThreeDS2ServiceConfiguration

    fun checkLowSeverityWarnings(warnings: Set<Warning>, callback: (Boolean) -> Unit)

    fun startRedirect(redirect: PO3DSRedirect, callback: (ApiResult<String?>) -> Unit)
}
