package com.jalverex.fever.data.moviesview.data.model

import json.JsonField

/**
 * Payload is nullable, so a message type may arrive with no order attached.
 */
open class MoviesNavigationWebMessageDTO(
    @JsonField(name = "type")
    val type: String,
    @JsonField(name = "payload")
    val payload: MovieNavigationPayloadDTO?,
)
