package com.jalverex.fever.deeplink.data.model

import dq0.g_2
import dq0.i_2
import app.deeplink.utm.UtmKey

/**
 * Every field has a default, so keys absent from the payload become null or false instead of
 * failing the parse.
 */
@i_2(generateAdapter = true)
data class BranchLinkDTO(

    @g_2(name = "fever_link")
    val feverLink: String? = null,
    @g_2(name = "+non_branch_link")
    val nonBranchLink: String? = null,
    @g_2(name = "\$deeplink_path")
    val deepLink: String? = null,
    @g_2(name = "+is_first_session")
    val isFirstSession: Boolean = false,
    @g_2(name = "type")
    val type: String? = null,
    @g_2(name = "primary_login_method")
    val primaryLoginMethod: String? = null,
    @g_2(name = "event_source")
    val eventSource: String? = null,
    @g_2(name = "entity_id")
    val entityId: String? = null,

    // UTM params
    @g_2(name = "term")
    val term: String? = null,
    @g_2(name = "content")
    val content: String? = null,
    @g_2(name = "~campaign")
    val campaign: String? = null,
    @g_2(name = "campaign")
    val campaignAlternate: String? = null,
    @g_2(name = "~channel")
    val channel: String? = null,
    @g_2(name = "source")
    val source: String? = null,
    @g_2(name = "~medium")
    val medium: String? = null,
    @g_2(name = "medium")
    val mediumAlternate: String? = null,
    @g_2(name = "~feature")
    val feature: String? = null,
    @g_2(name = "\$web_only")
    val webOnly: String? = null,

    @g_2(name = "id")
    val userId: String? = null,
    @g_2(name = "token")
    val userToken: String? = null,
    @g_2(name = "extra")
    val extra: String? = null
) {

    /**
     * Recomputed on each read, so callers get a fresh map every time. All five UTM keys are always
     * present, even when their value is null.
     */
    val utmParameters: Map<UtmKey, String?>
        get() {
            val map = mutableMapOf<UtmKey, String?>()
            // Precedence is "~medium", then "medium", then "~feature"; the first non-null wins, so
            // an empty string still beats a later fallback.
            map[UtmKey.UTM_MEDIUM] = medium ?: mediumAlternate ?: feature
            // "~channel" takes priority over "source" when both are present.
            map[UtmKey.UTM_SOURCE] = channel ?: source
            map[UtmKey.UTM_CAMPAIGN] = campaign ?: campaignAlternate
            map[UtmKey.UTM_TERM] = term
            map[UtmKey.UTM_CONTENT] = content
            return map
        }
}
