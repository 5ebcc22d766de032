package captcha

import captchamodel.CaptchaAction

/** Gets a captcha token for one action from the captcha service. */
interface CaptchaTokenProvider {
    suspend fun fetchToken(captchaAction: CaptchaAction): Result<String>
}
