package deeplink2

import com.jalverex.fever.deeplink.domain.strategy.InvalidLinkException
import login.LoginType
import plan.web.PlanForceOpenWebFeatureChecker

/**
 * What a resolved deep link asks the app to do. Links to the user's own things (tickets, vouchers,
 * wallet, settings) need a signed-in user; the login that the link prefers and its source go with
 * every action.
 */
sealed class DeepLink2(
    val requiredLoggedIn: Boolean,
    val primaryLoginMethod: LoginType? = null,
    val eventSource: String? = null,
) {
    /** No link, or one the app can't resolve: the app opens at its home screen. */
    class OpenApp : DeepLink2(false)

    data class GoToPlan(val entityId: String, val referral: String?, val params: HashMap<String, String>) : DeepLink2(false)

    data class GoToSession(val entityId: String, val params: HashMap<String, String>) : DeepLink2(false)

    data class GoToShop(val entityId: String) : DeepLink2(false)

    /** A plan that must be shown on the web: the link's page opens in a browser. */
    data class OpenExternalBrowser(val url: String) : DeepLink2(false)

    data class OpenTypeform(val entityId: String) : DeepLink2(false)

    data class SearchFilterByCategory(val entityId: String) : DeepLink2(false)

    data class GoToTicket(val entityId: String, val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    /** The ticket list; a link that carries the user's id and token opens it for that user. */
    data class GoToTicketList(val userId: String?, val userToken: String?, val login: LoginType?, val source: String?) :
        DeepLink2(userId == null || userToken == null, login, source)

    data class TransferTicket(val entityId: String, val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    data class GoToUser(val entityId: String?, val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    data class RedeemVoucher(val entityId: String, val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    data class RedeemReferralVoucher(val entityId: String, val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    data class GoToSettings(val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    data class GoToLoyalty(val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    data class GoToDorraLio(val entityId: String?, val login: LoginType?, val source: String?) : DeepLink2(true, login, source)

    data class DorraLioWristbandAction(val entityId: String, val code: String, val control: String, val login: LoginType?, val source: String?) :
        DeepLink2(true, login, source)

    companion object {
        /**
         * The action for a link's type. A plan link that is web only, or whose plan must open on
         * the web, opens the link's page in a browser. A link without the id its type needs is
         * invalid.
         */
        @Throws(InvalidLinkException::class)
        fun create(planForceOpenWebFeatureChecker: PlanForceOpenWebFeatureChecker, data: LinkData): DeepLink2 {
            val login = data.primaryLoginMethod
            val source = data.eventSource
            fun id(): String = data.entityId ?: throw InvalidLinkException()
            fun extra(key: String): String = data.extra[key] ?: throw InvalidLinkException()
            return when (data.type) {
                "m", "plan" ->
                    if (data.webOnly || planForceOpenWebFeatureChecker.isPlanEnabled(id())) {
                        OpenExternalBrowser(data.originalUrl.ifEmpty { data.url ?: throw InvalidLinkException() })
                    } else {
                        GoToPlan(id(), data.referral, HashMap(data.extra))
                    }
                "p", "session" -> GoToSession(id(), HashMap(data.extra))
                "shop" -> GoToShop(id())
                "w", "typeform" -> OpenTypeform(id())
                "category" -> SearchFilterByCategory(id())
                "tickets", "t" ->
                    if (data.entityId != null) GoToTicket(id(), login, source)
                    else GoToTicketList(data.userId, data.userToken, login, source)
                "transfer" -> TransferTicket(id(), login, source)
                "u", "user" -> GoToUser(data.entityId, login, source)
                "c", "voucher" -> RedeemVoucher(id(), login, source)
                "referral" -> RedeemReferralVoucher(id(), login, source)
                "preferences", "settings" -> GoToSettings(login, source)
                "loyalty" -> GoToLoyalty(login, source)
                "wallet" -> GoToDorraLio(data.entityId, login, source)
                "wristband" -> DorraLioWristbandAction(id(), extra("code"), extra("control"), login, source)
                else -> OpenApp()
            }
        }
    }
}
