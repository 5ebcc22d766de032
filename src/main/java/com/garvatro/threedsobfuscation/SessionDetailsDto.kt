/*
 * Holds 3DS session details read from JSON by Gson, which fills each field from the key named in
 * its SerializedName annotation. Five fields are lateinit, so if the JSON omits one of them,
 * reading it throws UninitializedPropertyAccessException, and so do equals, hashCode and toString,
 * which all read those fields. parseNextActions turns the raw next_actions strings into steps.
 * equals and hashCode cover the same fifteen fields in the same order, which keeps them
 * consistent.
 */
package com.garvatro.threedsobfuscation

import com.google.gson.annotations.SerializedName
import com.garvatro.threedsobfuscation.AcsDTO as AcsDto
import com.garvatro.threedsobfuscation.CertificatesDTO as PaymentMethodsBundle
import com.garvatro.threedsobfuscation.DsDTO as DsDto
import com.garvatro.threedsobfuscation.GetSessionLinksDTO as SessionLinks

/**
 * JSON data transfer object for 3DS session details.
 */
internal class SessionDetailsDto {
    @SerializedName("id") lateinit var sessionId: String
    @SerializedName("transaction_id") lateinit var transactionId: String
    @SerializedName("scheme") lateinit var scheme: String
    @SerializedName("pareq") var pareq: String? = null
    @SerializedName("certificates") var certificates: PaymentMethodsBundle? = null
    @SerializedName("status") lateinit var status: String
    @SerializedName("status_reason") var statusReason: String? = null
    @SerializedName("flow_type") var flowType: String? = null
    @SerializedName("protocol_version") lateinit var protocolVersion: String
    @SerializedName("next_actions") var nextActions: List<String>? = null
    @SerializedName("ds") var ds: DsDto? = null
    @SerializedName("acs") var acs: AcsDto? = null
    @SerializedName("response_code") var responseCode: String? = null
    @SerializedName("response_status_reason") var responseStatusReason: String? = null
    @SerializedName("_links") var links: SessionLinks? = null

    // Maps each next action to the step whose name matches it ignoring case, or null when none does.
    fun parseNextActions(): List<ChallengeStep?> {
        // Each entry keeps its position, and one that matches no step name becomes null there: for
        // two entries where only the first equals a step name in some letter case, the result is
        // that step followed by null. Matching ignores letter case only, not spaces or
        // punctuation. When next_actions is missing, the result is an empty list rather than null.
        return nextActions?.map { v -> ChallengeStep.values().firstOrNull { s -> s.name.equals(v, ignoreCase = true) } }
            ?: emptyList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetailsDto) return false

        // Each field is compared with its own equals, so the nested objects count as equal only as
        // far as their classes' equals allow.
        if (sessionId != other.sessionId) return false
        if (transactionId != other.transactionId) return false
        if (scheme != other.scheme) return false
        if (pareq != other.pareq) return false
        if (certificates != other.certificates) return false
        if (status != other.status) return false
        if (statusReason != other.statusReason) return false
        if (flowType != other.flowType) return false
        if (protocolVersion != other.protocolVersion) return false
        if (nextActions != other.nextActions) return false
        if (ds != other.ds) return false
        if (acs != other.acs) return false
        if (responseCode != other.responseCode) return false
        if (responseStatusReason != other.responseStatusReason) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from sessionId, then for each later field multiplies by 31 before adding that
        // field's hash. A null nullable field adds 0. Because of the repeated multiplication,
        // swapping the values of two fields usually changes the result.
        var result = sessionId.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + scheme.hashCode()
        result = 31 * result + (pareq?.hashCode() ?: 0)
        result = 31 * result + (certificates?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (statusReason?.hashCode() ?: 0)
        result = 31 * result + (flowType?.hashCode() ?: 0)
        result = 31 * result + protocolVersion.hashCode()
        result = 31 * result + (nextActions?.hashCode() ?: 0)
        result = 31 * result + (ds?.hashCode() ?: 0)
        result = 31 * result + (acs?.hashCode() ?: 0)
        result = 31 * result + (responseCode?.hashCode() ?: 0)
        result = 31 * result + (responseStatusReason?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SessionDetailsDTO(sessionId=$sessionId, transactionId=$transactionId, scheme=$scheme, pareq=$pareq, certificates=$certificates, status=$status, statusReason=$statusReason, flowType=$flowType, protocolVersion=$protocolVersion, nextActionValues=$nextActions$ds$acs, responseCodeValue=$responseCode, responseStatusReason=$responseStatusReason, links=$links)"
    }
}
