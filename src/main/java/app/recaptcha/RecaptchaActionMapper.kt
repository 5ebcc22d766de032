/*
 * Maps each CaptchaAction to a custom reCAPTCHA action name; the when has no else branch, so it
 * must cover every value.
 */
package app.recaptcha

import captchamodel.CaptchaAction
import com.google.android.recaptcha.RecaptchaAction

fun CaptchaAction.toRecaptchaAction(): RecaptchaAction {
    return when (this) {
        CaptchaAction.ADD_PAYMENT_METHOD -> RecaptchaAction.custom("add_payment_method")
        CaptchaAction.CREATE_PAYMENT_TOKEN -> RecaptchaAction.custom("create_payment_token")
    }
}
