/*
 * Suspending captcha check that verifies a response token and answers with Result<Boolean>.
 */
package app.api

import app.network.result.Result

interface CaptchaApi2 {

    suspend fun verifyResponseToken(responseToken: String): Result<Boolean>
}
