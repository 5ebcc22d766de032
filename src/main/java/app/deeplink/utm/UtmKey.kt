/*
 * Names each tracked UTM parameter and holds the exact query-parameter string used to read it from
 * a link URI.
 */
package app.deeplink.utm

enum class UtmKey(val key: String) {
    UTM_MEDIUM("utm_medium"),
    UTM_SOURCE("utm_source"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_TERM("utm_term"),
    UTM_CONTENT("utm_content"),
    CP_SMN_SOURCE("cp_smn_source"),
    CP_SMN_CONTENT("cp_smn_content"),
    CP_SMN_TERM("cp_smn_term"),
    CP_LANDING_SOURCE("cp_landing_source"),
    CP_LANDING_TERM("cp_landing_term"),
    AD_ID("ad_id"),
}
