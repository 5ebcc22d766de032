/*
 * Verifies a captcha response token by passing it straight to the captcha service and returning
 * its Result unchanged.
 */
package app.data.repository

import app.remote.api.ResponseTokenVerifier
import app.network.result.Result
import app.api.CaptchaApi2

class CaptchaRepositoryImpl constructor(
    private val captchaService: CaptchaApi2
) : ResponseTokenVerifier {

    /**
     * The token goes through as given, with no checks here.
     */
    override suspend fun verifyResponseToken(responseToken: String): Result<Boolean> {
        return captchaService.verifyResponseToken(responseToken)
    }
}
