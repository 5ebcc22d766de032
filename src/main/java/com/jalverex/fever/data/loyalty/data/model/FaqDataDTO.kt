package com.jalverex.fever.data.loyalty.data.model

import json.JsonField

/**
 * Url falls back to empty and the identifier to null when the fields are absent.
 */
data class FaqDataDTO(
    @JsonField(name = "url") val url: String = "",
    @JsonField(name = "identifier") val articleId: String? = null,
)
