/*
 * Composable wrapper that places the photo gallery inside CalendarSurface. It builds a
 * UserPhotoGalleryContent with the same fragment and view and invokes it directly as the surface's
 * content.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import androidx.compose.runtime.Composable
import com.jalverex.shared_ui.common.view.TrackedComposeView
import ui.theme.CalendarSurface

internal class UserPhotoGalleryWrapper(
    private val fragment: PlanDetailFragment,
    private val view: TrackedComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CalendarSurface {
            UserPhotoGalleryContent(
                fragment = this.fragment,
                view = this.view
            ).invoke()
        }
    }
}
