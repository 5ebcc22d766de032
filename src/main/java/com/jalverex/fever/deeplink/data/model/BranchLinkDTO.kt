/*
 * Holds the fields of a deep-link payload that a Moshi-generated adapter parses from JSON, and
 * derives a map of UTM parameters from them. Keys absent from the JSON leave the strings null and
 * the first-session flag false. The utmParameters getter chooses among overlapping keys such as
 * "~campaign" and "campaign".
 */
package com.jalverex.fever.deeplink.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.deeplink.utm.UtmKey

@JsonClass(generateAdapter = true)
data class BranchLinkDTO(

    @Json(name = "fever_link")
    val feverLink: String? = null,
    @Json(name = "+non_branch_link")
    val nonBranchLink: String? = null,
    @Json(name = "\$deeplink_path")
    val deepLink: String? = null,
    @Json(name = "+is_first_session")
    val isFirstSession: Boolean = false,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "primary_login_method")
    val primaryLoginMethod: String? = null,
    @Json(name = "event_source")
    val eventSource: String? = null,
    @Json(name = "entity_id")
    val entityId: String? = null,

    // UTM params
    @Json(name = "term")
    val term: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "~campaign")
    val campaign: String? = null,
    @Json(name = "campaign")
    val campaignAlternate: String? = null,
    @Json(name = "~channel")
    val channel: String? = null,
    @Json(name = "source")
    val source: String? = null,
    @Json(name = "~medium")
    val medium: String? = null,
    @Json(name = "medium")
    val mediumAlternate: String? = null,
    @Json(name = "~feature")
    val feature: String? = null,
    @Json(name = "\$web_only")
    val webOnly: String? = null,

    @Json(name = "id")
    val userId: String? = null,
    @Json(name = "token")
    val userToken: String? = null,
    @Json(name = "extra")
    val extra: String? = null
) {

    /**
     * The map is built again on each read, and all five keys are always present; a key whose
     * candidates are all null maps to null rather than being left out.
     */
    val utmParameters: Map<UtmKey, String?>
        get() {
            val map = mutableMapOf<UtmKey, String?>()
            // The tilde key wins: with "~medium" absent and "medium" set to "email", UTM_MEDIUM is
            // "email", and "~feature" is used only when both medium keys are null.
            map[UtmKey.UTM_MEDIUM] = medium ?: mediumAlternate ?: feature
            // The "~channel" value takes precedence over "source".
            map[UtmKey.UTM_SOURCE] = channel ?: source
            map[UtmKey.UTM_CAMPAIGN] = campaign ?: campaignAlternate
            map[UtmKey.UTM_TERM] = term
            map[UtmKey.UTM_CONTENT] = content
            return map
        }
}
