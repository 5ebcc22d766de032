/*
 * Value holder for one challenge session: two UUIDs, the version, base URL, app id, reference
 * number, the UiMode flow and the ChallengeInputType items, with hand-written equality, hashing
 * and string form over all eight fields.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.ChallengeInputType as ChallengeItem
import com.garvatro.threedsobfuscation.UiMode as ChallengeFlow
import java.util.UUID

internal class ChallengeSession3(
    val sessionId: UUID,
    val version: Int,
    val baseUrl: String,
    val appId: String,
    val referenceNumber: String,
    val transactionId: UUID,
    val flow: ChallengeFlow,
    val items: List<ChallengeItem>
) {

    /**
     * Concatenates every field in declaration order, each preceded by a label string from
     * Application.IdcilIvg; items prints through the list's own toString.
     */
    override fun toString(): String =
        Application.IdcilIvg("") +
            sessionId +
            Application.IdcilIvg("") +
            version +
            Application.IdcilIvg("") +
            baseUrl +
            Application.IdcilIvg("") +
            appId +
            Application.IdcilIvg("") +
            referenceNumber +
            Application.IdcilIvg("") +
            transactionId +
            Application.IdcilIvg("") +
            flow +
            Application.IdcilIvg("") +
            items

    /**
     * The class is final, so the type check only admits exact ChallengeSession3 instances; null
     * and any other type return false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeSession3) return false

        if (sessionId != other.sessionId) return false
        if (version != other.version) return false
        if (baseUrl != other.baseUrl) return false
        if (appId != other.appId) return false
        if (referenceNumber != other.referenceNumber) return false
        if (transactionId != other.transactionId) return false
        if (flow != other.flow) return false
        // List equality is order-sensitive, so the same items in a different order make two
        // sessions unequal.
        if (items != other.items) return false

        return true
    }

    /**
     * Folds the same eight fields as equals with multiplier 31, so equal sessions hash equally;
     * for example, if only version differs by 1, the result changes by 31^6, because six more
     * fields are folded in after it, and Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + referenceNumber.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + flow.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }
}
