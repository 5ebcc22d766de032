// Stand-in for Google's reCAPTCHA SDK action (com.google.android.recaptcha.RecaptchaAction): the named action a token is asked for.
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
