// Stand-in for the ProcessOut SDK's 3-D Secure service interface (package service), which is not
// served: the part that the payment client hands redirects to.
package service

import app.threeds.model.PO3DSRedirect
import result.ApiResult

interface ThreeDsService {
    fun handle(redirect: PO3DSRedirect, callback: (ApiResult<String?>) -> Unit)
}
