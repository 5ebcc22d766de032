/*
 * Converts any DeepLink into a DeepLink2 by copying its fields into a LinkData and handing that,
 * with the feature checker, to DeepLink2.create, which may throw InvalidLinkException.
 */
package deeplink2

import app.deeplink.utm.UtmKey
import com.jalverex.fever.deeplink.domain.strategy.InvalidLinkException
import plan.web.PlanForceOpenWebFeatureChecker

/**
 * deepLink becomes url, only the UTM medium survives from utmParams (null when absent), and userId
 * and userToken are filled only for a BranchDeepLink, staying null for SimpleDeepLink.
 */
@Throws(InvalidLinkException::class)
fun DeepLink.resolveDeepLink(
    planForceOpenWebFeatureChecker: PlanForceOpenWebFeatureChecker
): DeepLink2 =
    DeepLink2.create(
        planForceOpenWebFeatureChecker,
        LinkData(
            type = type,
            primaryLoginMethod = primaryLoginType,
            entityId = entityId,
            eventSource = eventSource,
            url = deepLink,
            referral = referral,
            medium = utmParams[UtmKey.UTM_MEDIUM],
            originalUrl = originalUrl,
            webOnly = webOnly,
            userToken = (this as? DeepLink.BranchDeepLink)?.userToken,
            userId = (this as? DeepLink.BranchDeepLink)?.userId,
            extra = extra
        )
    )
