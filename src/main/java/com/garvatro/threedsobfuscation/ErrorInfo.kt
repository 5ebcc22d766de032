/*
 * Models a challenge error as code, description, details, optional message type and source
 * component, with preset instances grouped in nested objects. The presets and toString take their
 * text from Application.IdcilIvg. ChallengeErrorFactory.create keeps the details the caller passes
 * and fills code and description the same way. Equality and hashing are written by hand over all
 * five fields.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.ChallengeErrorComponent
import com.garvatro.threeds.domain.model.ChallengeErrorMessageType

/**
 * An omitted component defaults to THREEDS_SDK, so every preset here reports that component; only
 * RESPONSE and create set a messageType.
 */
class ErrorInfo(
    val errorCode: String,
    val errorDescription: String,
    val errorDetails: String,
    val messageType: ChallengeErrorMessageType? = null,
    val component: ChallengeErrorComponent = ChallengeErrorComponent.THREEDS_SDK
) {
    object ChallengeErrorDefaults {
        val NOT_FOUND = ErrorInfo(
            errorCode = Application.IdcilIvg(""),
            errorDescription = Application.IdcilIvg(""),
            errorDetails = Application.IdcilIvg("")
        )

        val GENERIC = ErrorInfo(
            errorCode = Application.IdcilIvg(""),
            errorDescription = Application.IdcilIvg(""),
            errorDetails = Application.IdcilIvg("")
        )
    }

    object ChallengeErrorFactory {
        val EMPTY = ErrorInfo(
            errorCode = Application.IdcilIvg(""),
            errorDescription = Application.IdcilIvg(""),
            errorDetails = Application.IdcilIvg("")
        )

        /**
         * Each call builds a new instance; two calls with the same details and messageType compare
         * equal through equals below.
         */
        fun create(details: String, messageType: ChallengeErrorMessageType?) = ErrorInfo(
            errorCode = Application.IdcilIvg(""),
            errorDescription = Application.IdcilIvg(""),
            errorDetails = details,
            messageType = messageType
        )
    }

    object ChallengeResponseErrors {
        val RESPONSE = ErrorInfo(
            errorCode = Application.IdcilIvg(""),
            errorDescription = Application.IdcilIvg(""),
            errorDetails = Application.IdcilIvg(""),
            messageType = ChallengeErrorMessageType.CHALLENGE_RESPONSE
        )
    }

    /**
     * Interleaves five IdcilIvg strings with the field values; a null messageType is rendered as
     * the text null by string concatenation.
     */
    override fun toString(): String =
        Application.IdcilIvg("") + errorCode +
            Application.IdcilIvg("") + errorDescription +
            Application.IdcilIvg("") + errorDetails +
            Application.IdcilIvg("") + messageType +
            Application.IdcilIvg("") + component

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorInfo) return false

        if (errorCode != other.errorCode) return false
        if (errorDescription != other.errorDescription) return false
        if (errorDetails != other.errorDetails) return false
        if (messageType != other.messageType) return false
        if (component != other.component) return false

        return true
    }

    /**
     * Uses the 31-multiplier fold over the same fields, in the same order, that equals checks; a
     * null messageType contributes 0, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = errorCode.hashCode()
        result = 31 * result + errorDescription.hashCode()
        result = 31 * result + errorDetails.hashCode()
        result = 31 * result + (messageType?.hashCode() ?: 0)
        result = 31 * result + component.hashCode()
        return result
    }
}
