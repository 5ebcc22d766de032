/*
 * Shows the detail screen for one wallet preview, taken from the launch intent's extras. The
 * preview and an event-source string are read lazily on first use, which happens inside
 * composition. They are passed with a navigator bound to this activity into a Compose screen
 * wrapped in two theme containers. The companion builds the same two extras as a map, as a bundle,
 * or inside an Intent it starts from a parent activity. The keys and value types written there
 * must match what the lazy readers expect.
 */
package com.jalverex.fever.dorralio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import ui.theme.CalendarSurface as TaxDetailScaffold
import app.dialog.Navigator
import app.dorralio.DorraLioPreview
import dorralio.ui.compose.DorraLioDetailScreenView
import ui.theme.IgniteTheme as ThemeHost
import navigation.AppNavigator
import navigation.AppNavigatorImpl
import analytics.SourceName

class DorraLioDetailActivity : ComponentActivity() {

    /**
     * A missing extra, or no extras at all, gives empty text rather than an error.
     */
    private val eventSource by lazy {
        intent.extras?.getString(EXTRA_VIRTUAL_WALLET_DETAIL_EVENT_SOURCE) ?: ""
    }

    /**
     * There is no fallback: a launch without this extra throws on first read, during composition,
     * not at launch.
     */
    private val walletPreview: DorraLioPreview by lazy {
        intent.extras?.getParcelable<DorraLioPreview>(EXTRA_VIRTUAL_WALLET_PREVIEW)
            ?: throw RuntimeException("Wallet Preview cannot be null")
    }

    /**
     * The navigator holds this activity, so it must not outlive it; SYNCHRONIZED makes the
     * initializer run once even if it is read from several threads.
     */
    private val viewModel: AppNavigator by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        AppNavigatorImpl(Navigator(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemeHost {
                TaxDetailScaffold {
                    DorraLioDetailScreenView(
                        eventSource = eventSource,
                        dorraLioPreview = walletPreview,
                        navigation = viewModel
                    )
                }
            }
        }
    }

    companion object Launcher {

        private const val EXTRA_VIRTUAL_WALLET_PREVIEW = "VIRTUAL_WALLET_PREVIEW"
        private const val EXTRA_VIRTUAL_WALLET_DETAIL_EVENT_SOURCE =
            "VIRTUAL_WALLET_DETAIL_EVENT_SOURCE"

        /**
         * Stores the preview as given and the source as its sourceName string, matching the
         * getParcelable and getString reads above.
         */
        fun buildExtras(
            walletPreview: DorraLioPreview,
            eventSource: SourceName
        ): Map<String, Any> = mapOf(
            EXTRA_VIRTUAL_WALLET_PREVIEW to walletPreview,
            EXTRA_VIRTUAL_WALLET_DETAIL_EVENT_SOURCE to eventSource.sourceName
        )

        /** The same extras as a bundle, for a navigator that starts this screen. */
        fun args(wallet: DorraLioPreview, source: SourceName): Bundle =
            bundleOf(*buildExtras(wallet, source).toList().toTypedArray())

        /**
         * Builds the same two extras inline rather than through buildExtras, so a key or type
         * change must be made in both places.
         */
        fun start(
            parent: Activity,
            walletPreview: DorraLioPreview,
            eventSource: SourceName
        ) {
            parent.startActivity(Intent(parent, DorraLioDetailActivity::class.java).apply {
                // No data URI is set, so the screen is driven only by extras.
                data = null
                putExtras(
                    bundleOf(
                        EXTRA_VIRTUAL_WALLET_PREVIEW to walletPreview,
                        EXTRA_VIRTUAL_WALLET_DETAIL_EVENT_SOURCE to eventSource.sourceName
                    )
                )
            })
        }
    }
}
