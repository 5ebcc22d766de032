/*
 * Shows a Compose screen built from a single URL. The companion's start method puts the URL in the
 * launch Intent, and onCreate reads it back and passes it to NorsaLiaContainer. Before the content
 * is set, onCreate turns on edge-to-edge drawing with dark, 30% opaque system bars. The container
 * runs inside the injection context and CalendarSurface, with the activity's Scope provided as
 * LocalScope.
 */
package com.jalverex.fever.feature.planview.ui.norsalia

import app.common.actions.ActionHost
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import org.koin.androidx.scope.activityScope
import koin.compose.context.KoinContext as InjectionContext
import org.koin.compose.LocalKoinScope as LocalScope
import norsalia.NorsaLiaContainer
import org.koin.core.scope.Scope
import ui.theme.CalendarSurface
import app.update.ForceUpdateActivity

class NorsaLiaActivity: ForceUpdateActivity(), ActionHost {
    /**
     * Scope tied to this activity through activityScope(), provided to the composables in
     * onCreate.
     */
    override val sharedState: Scope by activityScope()

    override fun reset() {
        super.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Semi-transparent dark scrim behind both system bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(
                Color.Black.copy(alpha = 0.3f).toArgb()
            ),
            navigationBarStyle = SystemBarStyle.dark(
                Color.Black.copy(alpha = 0.3f).toArgb()
            )
        )
        // Edge-to-edge is set up above, so it is already in effect before super.onCreate and
        // setContent run.
        super.onCreate(savedInstanceState)
        setContent {
            InjectionContext {
                CalendarSurface {
                    // Here the theme surface wraps the scope provider, the reverse of the nesting
                    // in the image list screen.
                    CompositionLocalProvider(LocalScope provides sharedState) {
                        NorsaLiaContainer(readUrl())
                    }
                }
            }
        }
    }

    /**
     * The default "" covers a missing key, and the elvis operator covers a missing extras bundle.
     */
    private fun readUrl(): String = intent.extras?.getString(URL, "") ?: ""

    /**
     * Launcher values of the current activity.
     */
    companion object Launcher {
        private const val URL = "URL_ARG"

        fun start(
            context: Context,
            url: String
        ) = context.startActivity(
            Intent(
                context,
                NorsaLiaActivity::class.java
            ).apply {
                // Stored under the same key that readUrl reads.
                putExtra(URL, url)
            }
        )
    }
}
