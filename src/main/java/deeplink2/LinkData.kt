/*
 * Flat set of link fields passed to DeepLink2.create, where medium is the single UTM value kept
 * from the source link.
 */
package deeplink2

import login.LoginType

data class LinkData(
    val type: String,
    val primaryLoginMethod: LoginType?,
    val entityId: String?,
    val eventSource: String?,
    val referral: String?,
    val medium: String?,
    val url: String?,
    val originalUrl: String,
    val webOnly: Boolean,
    val userId: String?,
    val userToken: String?,
    val extra: Map<String,String>
)
