/*
 * Shows a screen whose title and url come from the launching intent, wrapped in theme and surface
 * containers, and hands the activity's Koin scope to the composition. While composed, it collects
 * ticket events from a channel resolved in that scope and turns them into finishing, opening
 * purchased tickets or opening one ticket's detail through the navigator. The companion builds the
 * extras map under the same keys the activity reads back.
 */
package com.jalverex.fever.feature.planview.ui.aldeto

import app.common.actions.ActionHost
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import ui.theme.IgniteTheme as AppTheme
import org.koin.compose.LocalKoinScope as LocalScope
import org.koin.compose.currentKoinScope as currentScope
import app.ticket.events.TicketEvent
import app.ticket.events.TicketEventChannel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope
import navigation.TicketNavigator as AldeToModel
import fenlelin.AldeToScreen
import org.koin.androidx.scope.activityScope
import ui.theme.CalendarSurface
import app.update.ForceUpdateActivity

class AldeToActivity : ForceUpdateActivity(), ActionHost {
    /**
     * Resolved on first use from the activity's Koin scope, which here means the first navigation
     * event; the synchronized lazy creates it only once.
     */
    private val viewModel: AldeToModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AldeToModel>()
    }

    private val scopeProvider = activityScope()

    override fun reset() {
        super.reset()
    }

    /**
     * The scope provided to LocalScope below, so currentScope() and the event channel resolve from
     * this same activity-bound scope.
     */
    override val sharedState: Scope get() = scopeProvider.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContent()
    }

    private fun initContent() {
        setContent {
            AppTheme {
                CalendarSurface {
                    CompositionLocalProvider(LocalScope provides sharedState) {
                        // Missing extras fall back to empty strings instead of null.
                        AldeToScreen(
                            title = intent.getStringExtra(TITLE_EXTRA_KEY) ?: "",
                            url = intent.getStringExtra(URL_EXTRA_KEY) ?: ""
                        )
                        val scope = currentScope()
                        // Reacts to navigation events emitted by the screen
                        LaunchedEffect(Unit) {
                            // The Unit key starts this collection once per composition entry, and
                            // it is cancelled when the composition is left.
                            scope.get<TicketEventChannel>().getEvents().collect { event ->
                                when (event) {
                                    TicketEvent.Finish -> finish()
                                    TicketEvent.GoToTicketList -> viewModel.openPurchasedTickets(this@AldeToActivity)
                                    is TicketEvent.GoToTicket -> viewModel.openTicketDetail(this@AldeToActivity, event.ticketId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TITLE_EXTRA_KEY = "title"
        private const val URL_EXTRA_KEY = "url"

        /**
         * Callers pass this map as the launch extras; the keys must stay equal to those read in
         * initContent.
         */
        fun createExtras(title: String, url: String): Map<String, Any> = mapOf(
            TITLE_EXTRA_KEY to title,
            URL_EXTRA_KEY to url
        )
    }
}
