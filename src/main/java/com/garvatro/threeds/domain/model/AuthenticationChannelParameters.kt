/*
 * Groups the transaction and SDK ids, reference number, timeout, interface type and UI elements;
 * as a data class, its equality and copy cover all six fields.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.UiMode as ChallengeFlow
import com.garvatro.threedsobfuscation.ChallengeInputType as ChallengeItem
import java.util.UUID

data class AuthenticationChannelParameters(
    val transactionId: UUID,
    val sdkAppId: UUID,
    val sdkReferenceNumber: String,
    val maxTimeoutMinutes: Int,
    val sdkInterfaceType: ChallengeFlow,
    val sdkUiElements: List<ChallengeItem>
) {
    /**
     * Replaces the generated toString, putting a label from Application.IdcilIvg before each
     * field; the UUIDs print in hyphenated form and the list through its own toString.
     */
    override fun toString(): String {
        return Application.IdcilIvg("") +
            "$transactionId" +
            Application.IdcilIvg("") +
            "$sdkAppId" +
            Application.IdcilIvg("") +
            sdkReferenceNumber +
            Application.IdcilIvg("") +
            maxTimeoutMinutes +
            Application.IdcilIvg("") +
            sdkInterfaceType +
            Application.IdcilIvg("") +
            sdkUiElements +
            ""
    }
}
