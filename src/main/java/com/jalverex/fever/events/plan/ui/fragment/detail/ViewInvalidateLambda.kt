/*
 * Function object that calls the invalidate extension on a TrackedComposeView, serving as the
 * gallery's renderView callback.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import com.jalverex.shared_ui.common.view.TrackedComposeView
import app.extensions.invalidate

internal class ViewInvalidateLambda(
    private val view: TrackedComposeView
) : Function0<Unit> {
    override fun invoke() {
        invalidate(view)
    }
}
