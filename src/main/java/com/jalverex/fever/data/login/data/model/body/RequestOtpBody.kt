package com.jalverex.fever.data.login.data.model.body

import json.JsonField

sealed class RequestOtpBody {

    /**
     * Serialized as snake_case keys, and signup source defaults to "fever" when unset.
     */
    data class Phone(
        @JsonField(name = "phone_number") val phone: String,
        @JsonField(name = "captcha_token") val captchaToken: String,
        @JsonField(name = "signup_source") val source: String = "fever",
    )
}
