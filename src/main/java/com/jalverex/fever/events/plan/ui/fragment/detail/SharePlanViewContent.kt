/*
 * Composable content that draws SharePlanBannerView and wires its callback to the fragment's view
 * model through SharePlanViewClickedFunction, so banner clicks reach onSharePlanViewClicked.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.compose.runtime.Composable
import planview.compose.SharePlanBannerView

internal class SharePlanViewContent(
    private val fragment: PlanDetailFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SharePlanBannerView(
            SharePlanViewClickedFunction(
                receiver = this.fragment.viewModel
            )
        )
    }
}
