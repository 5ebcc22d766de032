package com.jalverex.fever.core.captcha.domain.model

/**
 * An exception class representing errors that can occur during captcha generation.
 * This custom exception provides a structured way to handle and identify specific captcha token generation failures.
 */
class CaptchaGenerationError(cause: Throwable) : Exception(cause) {
    /**
     * The error code identifying the type of captcha generation failure.
     */
    private val errorCode = "CAPTCHA_TOKEN_GENERATION_FAILED"

    /**
     * A human-readable description of the error.
     */
    val errorMessage = "Captcha failed"
}
