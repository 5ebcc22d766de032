/*
 * Models an incoming deep link as a serializable sealed hierarchy with two concrete forms, a plain
 * link and a BranchDeepLink that also carries a first-session flag, user id and user token. Each
 * subclass overrides the shared fields and passes them straight to the base constructor, so code
 * holding a DeepLink reads them without knowing the subtype.
 */
package deeplink2

import login.LoginType
import app.deeplink.utm.UtmKey
import java.io.Serializable

sealed class DeepLink(
    open val deepLink: String,
    open val type: String,
    open val entityId: String?,
    open val primaryLoginType: LoginType?,
    open val eventSource: String?,
    open val referral: String?,
    open val utmParams: Map<UtmKey, String?>,
    open val originalUrl: String,
    open val webOnly: Boolean,
    open val extra: Map<String, String>
) : Serializable {

    /**
     * Only deepLink, type, primaryLoginType and utmParams must be given; the nullable fields
     * default to null, originalUrl to an empty string, webOnly to false and extra to an empty map.
     */
    data class SimpleDeepLink(
        override val deepLink: String,
        override val type: String,
        override val primaryLoginType: LoginType?,
        override val eventSource: String? = null,
        override val entityId: String? = null,
        override val referral: String? = null,
        override val utmParams: Map<UtmKey, String?>,
        override val originalUrl: String = "",
        override val webOnly: Boolean = false,
        override val extra: Map<String,String> = emptyMap()
    ) : DeepLink(deepLink, type, entityId, primaryLoginType, eventSource, referral, utmParams, originalUrl, webOnly, extra)


    /**
     * Unlike SimpleDeepLink there are no defaults, so every field, including the three only this
     * subtype has, must be passed.
     */
    data class BranchDeepLink(
        override val deepLink: String,
        override val type: String,
        override val primaryLoginType: LoginType?,
        override val eventSource: String?,
        override val entityId: String?,
        override val referral: String?,
        override val utmParams: Map<UtmKey, String?>,
        val isFirstSession: Boolean,
        override val originalUrl: String,
        override val webOnly: Boolean,
        val userId: String?,
        val userToken: String?,
        override val extra: Map<String,String>
    ) : DeepLink(deepLink, type, entityId, primaryLoginType, eventSource, referral, utmParams, originalUrl, webOnly, extra)
}
