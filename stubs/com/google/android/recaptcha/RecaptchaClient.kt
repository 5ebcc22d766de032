// Stand-in for Google's reCAPTCHA SDK client (com.google.android.recaptcha.RecaptchaClient): the call the app makes for a token.
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction): Result<String>
}
