// Stand-in for Google's reCAPTCHA SDK entry point (com.google.android.recaptcha.Recaptcha): no verification service is reachable here, so no client is handed out.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Result.failure(IllegalStateException("reCAPTCHA is not available on this host"))
}
