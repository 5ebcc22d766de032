/*
 * Declares the single way to obtain a plan share repository.
 */
package app.share

import domain.PlanShareApi

interface ShareInfoProvider {

    fun getShareInfoRepository(): PlanShareApi
}
