/*
 * Composable content that renders FenvoTorView for one plan id. It reads carousel settings from
 * CarouselFeatureFlags, resolved through Koin on the fragment, and routes similar-plan clicks to
 * SimilarPlanClickLambda.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.compose.runtime.Composable
import jw.FenvoTorView
import org.koin.android.ext.android.get
import ou.CarouselFeatureFlags

internal class FenvoTorContent(
    private val fragment: PlanDetailFragment,
    private val planId: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val featureFlagsRepository = fragment.get<CarouselFeatureFlags>()
        FenvoTorView(
            planId,
            featureFlagsRepository.carouselSettings,
            SimilarPlanClickLambda(fragment)
        )
    }
}
