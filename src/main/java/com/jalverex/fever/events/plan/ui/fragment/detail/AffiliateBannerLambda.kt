/*
 * Wraps an Affiliate in a Composable function object that draws that affiliate's banner whenever
 * it is invoked.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import affiliatebanner.AffiliateBanner
import androidx.compose.runtime.Composable
import com.jalverex.fever.data.plan.domain.model.affiliate.Affiliate
import ui.theme.CalendarSurface

internal class AffiliateBannerLambda(private val affiliate: Affiliate) : @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        // The banner is placed as content inside CalendarSurface rather than drawn on its own.
        CalendarSurface {
            AffiliateBanner(affiliate)
        }
    }
}
