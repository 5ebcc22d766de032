/*
 * Wraps getting the shared client, mapping the action and executing it in runCatching, so failures
 * come back as a failed Result.
 */
package app.recaptcha

import captcha.CaptchaTokenProvider
import captchamodel.CaptchaAction

class RecaptchaTokenProvider(
    private val recaptchaClientProvider: RecaptchaClientProvider,
) : CaptchaTokenProvider {

    override suspend fun fetchToken(captchaAction: CaptchaAction): Result<String> = runCatching {
        val client = recaptchaClientProvider.getClient()

        val action = captchaAction.toRecaptchaAction()
        // getOrThrow turns a failed execution into an exception that runCatching catches.
        client.execute(action).getOrThrow()
    }
}
