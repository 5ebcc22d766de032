/*
 * Composable content for UserPhotoGalleryView, fed with the plan id from the fragment's arguments
 * and the plan title observed from the view model. It also passes a callback that invalidates the
 * hosting TrackedComposeView.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.jalverex.shared_ui.common.view.TrackedComposeView
import plandetail.usergallery.UserPhotoGalleryView

internal class UserPhotoGalleryContent(
    private val fragment: PlanDetailFragment,
    private val view: TrackedComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Missing arguments or a missing "arg_plan_id" key fall back to an empty id.
        val planId = this.fragment.arguments?.getString("arg_plan_id") ?: ""
        val planDetailState by this.fragment.viewModel.planDetailState.observeAsState()
        // The title stays empty until the observed state and its plan are both non-null.
        val plan = planDetailState?.plan?.title ?: ""
        UserPhotoGalleryView(
            planId,
            plan,
            renderView = ViewInvalidateLambda(
                this.view
            )
        )
    }
}
