package captchamodel

/** The protected calls a captcha token is asked for; each is its own action for the captcha service. */
enum class CaptchaAction {
    ADD_PAYMENT_METHOD,
    CREATE_PAYMENT_TOKEN,
}
