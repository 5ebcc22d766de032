/*
 * Shows the image list for one plan in a Compose screen. The companion's start method stores a
 * plan id and plan name as Intent extras, and onCreate reads them back and passes them to
 * ImageListContainer. That container is wrapped in the injection context, a composition local that
 * carries the activity's Scope, and CalendarSurface. If an extra is missing, an empty string is
 * passed instead.
 */
package com.jalverex.fever.feature.planview.ui.imagelist

import app.common.actions.ActionHost
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import org.koin.androidx.scope.activityScope
import koin.compose.context.KoinContext as InjectionContext
import org.koin.compose.LocalKoinScope as LocalScope
import planview.imagelist.ImageListContainer
import org.koin.core.scope.Scope
import ui.theme.CalendarSurface
import app.update.ForceUpdateActivity

class ImageListActivity : ForceUpdateActivity(), ActionHost {
    /**
     * Scope tied to this activity through activityScope(), which onCreate hands to the
     * composables.
     */
    override val sharedState: Scope by activityScope()

    override fun reset() {
        super.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            InjectionContext {
                // Composables inside this block read LocalScope, so they resolve dependencies from
                // this activity's scope.
                CompositionLocalProvider(LocalScope provides sharedState) {
                    CalendarSurface {
                        ImageListContainer(readPlanId(), readPlanName())
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when the extras bundle or the key is absent, so the container never
     * receives null.
     */
    private fun readPlanId(): String = intent.extras
        ?.getString(PLAN_ID)
        ?: ""

    private fun readPlanName(): String = intent.extras
        ?.getString(PLAN_NAME)
        ?: ""

    /**
     * Launcher values of the current activity.
     */
    companion object Launcher {
        /**
         * start writes these keys and the read methods use the same ones, so both sides must stay
         * in step.
         */
        private const val PLAN_ID = "PLAN_ID_ARG"
        private const val PLAN_NAME = "PLAN_NAME_ARG"

        /**
         * Method to start the activity with the required values
         * for its setup.
         *
         * @param context The requesting context.
         */
        fun start(
            context: Context,
            planId: String,
            planName: String,
        ) = context.startActivity(
            Intent(context, ImageListActivity::class.java).apply {
                putExtra(PLAN_ID, planId)
                putExtra(PLAN_NAME, planName)
            },
        )
    }
}
