/*
 * Wraps a failed captcha token generation in a RestException that carries a fixed error code.
 */
package com.jalverex.fever.feature.checkout.recaptcha.domain.model

import com.jalverex.network.exceptions.RestException

class CaptchaGenerationException(cause: Throwable) : RestException(cause) {
    val code: String = "CAPTCHA_TOKEN_GENERATION_FAILED"
}
