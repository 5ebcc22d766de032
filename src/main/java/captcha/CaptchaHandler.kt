package captcha

import app.network.result.Result
import captchamodel.CaptchaAction
import com.jalverex.fever.feature.checkout.recaptcha.domain.model.CaptchaGenerationException

/**
 * Runs a call that the server may protect with a captcha: when one is required, a token for the
 * action is fetched first and handed to the call; otherwise the call gets none. A token that can't
 * be had ends in an error without making the call.
 */
class CaptchaHandler(private val tokenProvider: CaptchaTokenProvider) {

    suspend fun <T> execute(
        isCaptchaRequired: Boolean,
        action: CaptchaAction,
        block: suspend (captchaToken: String?) -> Result<T>,
    ): Result<T> {
        if (!isCaptchaRequired) return block(null)
        return tokenProvider.fetchToken(action).fold(
            onSuccess = { block(it) },
            onFailure = { Result.Error(it.message, CaptchaGenerationException(it)) },
        )
    }
}
