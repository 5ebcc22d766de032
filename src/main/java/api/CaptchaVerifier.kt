/*
 * Verifies a captcha response token through the remote API and wraps the outcome in a Result.
 */
package api

import app.api.CaptchaApi2
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.api.CaptchaApi

class CaptchaVerifier(
    private val api: CaptchaApi
) : BaseService(), CaptchaApi2 {
    override suspend fun verifyResponseToken(token: String): Result<Boolean> = apiCall {
        // Only the isSuccessful flag of the call is kept, and any body is dropped.
        api.verifyCaptcha(
            responseToken = token
        ).isSuccessful
    }
}
