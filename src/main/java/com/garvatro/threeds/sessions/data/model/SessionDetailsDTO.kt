/*
 * Describes a session as Gson decodes it from JSON, with each property bound to a snake_case key
 * by its SerializedName annotation. The next actions arrive as plain strings and are matched to
 * enum constants again on every read of nextActionTypes. Equality and hashing both walk the same
 * fifteen properties in declaration order, and toString joins every field in that order too.
 */
package com.garvatro.threeds.sessions.data.model

import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.AcsDTO
import com.garvatro.threedsobfuscation.ChallengeStep as SessionNextActionsDTO
import com.garvatro.threedsobfuscation.DsDTO
import com.garvatro.threedsobfuscation.HashCombiner
import com.google.gson.annotations.SerializedName

/**
 * The properties typed as non-null are the ones hashCode handles without a null fallback, while
 * each nullable one contributes 0 when absent.
 */
internal class SessionDetailsDTO(

    @SerializedName("id")
    val sessionId: String,

    @SerializedName("transaction_id")
    val transactionId: String,

    @SerializedName("scheme")
    val scheme: String,

    @SerializedName("pareq")
    val pareq: String?,

    @SerializedName("certificates")
    val certificates: CertificatesDTO?,

    @SerializedName("status")
    val status: String,

    @SerializedName("status_reason")
    val statusReason: String?,

    @SerializedName("flow_type")
    val flowType: String?,

    @SerializedName("protocol_version")
    val protocolVersion: String,

    @SerializedName("next_actions")
    val nextActions: List<String>?,

    @SerializedName("ds")
    val ds: DsDTO?,

    @SerializedName("acs")
    val acs: AcsDTO?,

    @SerializedName("response_code")
    val responseCode: String?,

    @SerializedName("response_status_reason")
    val responseStatusReason: String?,

    @SerializedName("_links")
    val links: GetSessionLinksDTO?
) {

    /**
     * Maps each next action name to its enum constant, ignoring case; unknown names map to null.
     */
    val nextActionTypes: List<SessionNextActionsDTO?>
        get() = nextActions?.map { actionName ->
            SessionNextActionsDTO.values().find { it.name.equals(actionName, ignoreCase = true) }
        } ?: emptyList()

    /**
     * Checks identity first, then the type, then each property with ==, which treats two nulls as
     * equal. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetailsDTO) return false
        if (sessionId != other.sessionId) return false
        if (transactionId != other.transactionId) return false
        if (scheme != other.scheme) return false
        if (pareq != other.pareq) return false
        if (certificates != other.certificates) return false
        if (status != other.status) return false
        if (statusReason != other.statusReason) return false
        if (flowType != other.flowType) return false
        if (protocolVersion != other.protocolVersion) return false
        // nextActions is compared as a list, so the same action names in a different order make
        // two sessions unequal.
        if (nextActions != other.nextActions) return false
        if (ds != other.ds) return false
        if (acs != other.acs) return false
        if (responseCode != other.responseCode) return false
        if (responseStatusReason != other.responseStatusReason) return false
        if (links != other.links) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals and multiplies the running value by 31 after
     * each one. The non-null strings go through HashCombiner.combine with the same multiplier.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode() * 31
        result = HashCombiner.combine(transactionId, result, 31)
        result = HashCombiner.combine(scheme, result, 31)
        // A missing value adds 0, so with pareq null this step only multiplies, and a running
        // value of 5 becomes 155.
        result = (result + (pareq?.hashCode() ?: 0)) * 31
        result = (result + (certificates?.hashCode() ?: 0)) * 31
        result = HashCombiner.combine(status, result, 31)
        result = (result + (statusReason?.hashCode() ?: 0)) * 31
        result = (result + (flowType?.hashCode() ?: 0)) * 31
        result = HashCombiner.combine(protocolVersion, result, 31)
        result = (result + (nextActions?.hashCode() ?: 0)) * 31
        result = (result + (ds?.hashCode() ?: 0)) * 31
        result = (result + (acs?.hashCode() ?: 0)) * 31
        result = (result + (responseCode?.hashCode() ?: 0)) * 31
        result = (result + (responseStatusReason?.hashCode() ?: 0)) * 31
        // The last field is added without the trailing multiply by 31 that every earlier step
        // applies.
        return result + (links?.hashCode() ?: 0)
    }

    /**
     * Builds the text by alternating values returned by Application.DF with the field values in
     * declaration order. StringBuilder.append writes a null field as the text null, and a closing
     * parenthesis ends the string.
     */
    override fun toString(): String = StringBuilder(Application.DF(""))
        .append(sessionId)
        .append(Application.DF(""))
        .append(transactionId).append(Application.DF("")).append(scheme)
        .append(Application.DF("")).append(pareq)
        .append(Application.DF(""))
        .append(certificates).append(Application.DF("")).append(status)
        .append(Application.DF(""))
        .append(statusReason).append(Application.DF(""))
        .append(flowType)
        .append(Application.DF(""))
        .append(protocolVersion)
        .append(Application.DF(""))
        .append(nextActions).append(Application.DF("")).append(ds)
        .append(Application.DF("")).append(acs)
        .append(Application.DF(""))
        .append(responseCode)
        .append(Application.DF(""))
        .append(responseStatusReason).append(Application.DF("")).append(links)
        .append(')').toString()
}
