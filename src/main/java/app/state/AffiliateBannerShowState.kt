/*
 * Wraps a single Affiliate as an immutable state value.
 */
package app.state

import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate

data class AffiliateBannerShowState(
    val affiliate: Affiliate
)
