/*
 * Turns a BranchLinkDTO into a DeepLink. StrategyFactory picks one of two strategies by which link
 * field is set. Each strategy's parseLink gathers type, login method, event source, entity id,
 * referral, UTM params, web-only flag and extras. It prefers values already in the DTO and
 * otherwise cuts the link string into path segments or query parameters. Both strategies share
 * parseExtras and toLoginType from the sealed base.
 */
package deeplink.parser

import app.deeplink.utm.parseBranchUtmParams
import androidx.core.net.toUri
import com.jalverex.fever.deeplink.data.model.BranchLinkDTO
import com.jalverex.fever.deeplink.domain.strategy.InvalidLinkException
import deeplink2.DeepLink
import deeplink2.DeepLink.BranchDeepLink
import deeplink2.DeepLink.SimpleDeepLink
import login.LoginType

sealed class ParserStrategy(private val branchLinkDTO: BranchLinkDTO) {

    companion object StrategyFactory {
        /**
         * A non-null nonBranchLink wins even when a Branch field is also set. The elvis binds
         * tighter than !=, so the second branch tests whether deepLink or feverLink is non-null.
         * With neither set, the DTO is rejected.
         */
        fun create(branchLinkDTO: BranchLinkDTO): ParserStrategy {
            return when {
                branchLinkDTO.nonBranchLink != null -> SimpleDeepLinkParserStrategy(branchLinkDTO)
                branchLinkDTO.deepLink ?: branchLinkDTO.feverLink != null -> BranchLinkParserStrategy(
                    branchLinkDTO
                )
                else -> throw InvalidLinkException()
            }
        }
    }

    abstract fun parseLink(originalUrl: String): DeepLink

    data class BranchLinkParserStrategy(val branchLinkDTO: BranchLinkDTO) :
        ParserStrategy(branchLinkDTO) {
        override fun parseLink(originalUrl: String): DeepLink {
            // deepLink is preferred over feverLink. The throw matters only for instances built
            // directly rather than through create.
            val deepLink =
                branchLinkDTO.deepLink ?: branchLinkDTO.feverLink ?: throw InvalidLinkException()
            val isFirstSession = branchLinkDTO.isFirstSession
            // Each value below comes from the DTO when set and is parsed from the link only as a
            // fallback. With no login source at all, an empty string reaches LoginType.fromValue.
            val type = branchLinkDTO.type ?: extractFirstSegment(deepLink)
            val loginType = toLoginType(
                branchLinkDTO.primaryLoginMethod ?: extractAuthSegment(deepLink) ?: ""
            )
            val eventSource =
                branchLinkDTO.eventSource ?: deepLink.toUri().getQueryParameter("event_source")
            val path = branchLinkDTO.entityId ?: extractPathSegment(deepLink)
            val ref = deepLink.toUri().getQueryParameter("ref")
            val utmParams = deepLink.toUri().parseBranchUtmParams(branchLinkDTO)
            val webOnly = branchLinkDTO.webOnly.toBoolean()
            val userId = branchLinkDTO.userId
            val userToken = branchLinkDTO.userToken
            val extras = parseExtras(branchLinkDTO.extra)

            return BranchDeepLink(
                deepLink = deepLink,
                type = type,
                primaryLoginType = loginType,
                eventSource = eventSource,
                entityId = path,
                referral = ref,
                utmParams = utmParams,
                isFirstSession = isFirstSession,
                originalUrl = originalUrl,
                webOnly = webOnly,
                userId = userId,
                userToken = userToken,
                extra = extras
            )
        }

        fun extractAuthSegment(deepLink: String): String? {
            // Keeps everything after the first '=' (the whole string if there is none), then turns
            // '=', '&' and '_' into '/'. For example, r=auth_email becomes segments auth and
            // email, and email is returned.
            val dlCutted = deepLink.substring(deepLink.indexOf("=") + 1)
            val pathSegments = dlCutted.replace("[=&_]".toRegex(), "/").toUri().pathSegments
            val authIndex = pathSegments.indexOf("auth").takeIf { it != -1 } ?: return null
            return pathSegments.getOrNull(authIndex + 1)
        }

        fun extractPathSegment(deepLink: String): String? {
            // Only the first '_' becomes '/', so r=event_12_a gives segments event and 12_a and
            // returns 12_a. A first segment of auth gives null.
            val dlCutted = deepLink.substring(deepLink.indexOf("=") + 1)
            val pathSegments = dlCutted.replace("[=&]".toRegex(), "/").replaceFirst("_".toRegex(), "/").toUri().pathSegments
            val secondPathSegment = pathSegments.getOrNull(1) ?: return null
            val firstPathSegment = pathSegments.getOrNull(0) ?: return null

            return if (firstPathSegment != "auth") secondPathSegment else null
        }

        fun extractFirstSegment(deepLink: String): String {
            val dlCutted = deepLink.substring(deepLink.indexOf("=") + 1)
            // For r=event_12 this is event. Indexing [0] throws if the cut string has no path
            // segments.
            return dlCutted.replaceFirst("_".toRegex(), "/").toUri().pathSegments[0]
        }
    }

    data class SimpleDeepLinkParserStrategy(val branchLinkDTO: BranchLinkDTO) :
        ParserStrategy(branchLinkDTO) {
        override fun parseLink(originalUrl: String): DeepLink {
            val nonBranchLink = branchLinkDTO.nonBranchLink ?: throw InvalidLinkException()
            val type = requireFirstSegment(nonBranchLink)
            val loginType = toLoginType(nonBranchLink.toUri().getQueryParameter("auth") ?: "")
            val eventSource = nonBranchLink.toUri().getQueryParameter("event_source")
            val path = extractSegment(nonBranchLink)
            val ref = nonBranchLink.toUri().getQueryParameter("ref")
            val utmParams = nonBranchLink.toUri().parseBranchUtmParams(branchLinkDTO)
            val webOnly = branchLinkDTO.webOnly.toBoolean()
            val extras = parseExtras(branchLinkDTO.extra)
            return SimpleDeepLink(
                deepLink = nonBranchLink,
                type = type,
                primaryLoginType = loginType,
                eventSource = eventSource,
                entityId = path,
                referral = ref,
                utmParams = utmParams,
                originalUrl = originalUrl,
                webOnly = webOnly,
                extra = extras
            )
        }

        /**
         * Falls back to the r query parameter when the link has fewer than two path segments:
         * r=event_12 gives 12.
         */
        fun extractSegment(deepLink: String): String? {
            return deepLink.toUri().pathSegments.getOrNull(1)
                ?: deepLink.toUri().getQueryParameter("r")?.split("_")?.getOrNull(1)
        }

        /**
         * Uses the same fallback as extractSegment but at index 0, and rejects a link that has
         * neither source.
         */
        fun requireFirstSegment(deepLink: String): String {
            return deepLink.toUri().pathSegments.getOrNull(0)
                ?: deepLink.toUri().getQueryParameter("r")?.split("_")?.getOrNull(0)
                ?: throw InvalidLinkException()
        }
    }

    // extras come as comma separated "key_value" pairs
    fun parseExtras(extra: String?): Map<String, String> {
        // A null extra gives an empty map. A pair without '_' gets an empty value, text after a
        // second '_' is dropped, and a repeated key keeps its last value, so a_1,b,a_2_x gives a
        // to 2 and b to empty.
        return extra?.split(",")
            ?.associate {
                val splitted = it.split("_")
                splitted[0] to splitted.getOrNull(1).orEmpty()
            } ?: emptyMap()
    }

    fun toLoginType(loginType: String) =
        loginType.let { LoginType.fromValue(loginType) }
}
