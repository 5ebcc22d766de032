/*
 * Hosts the exchange flow for one ticket, passed as a serializable extra, and picks either a
 * Compose exchange screen or a native fragment. The static start method builds the intent and
 * launches it for a result, through the given fragment when there is one. onCreate sets the bound
 * layout, registers a back handler and then routes on the injected eligibility rule. User actions
 * from the Compose screen become navigator calls, and most of them finish the activity. Back
 * presses and any returned activity result close this activity and hand a result code to the
 * caller.
 */
package com.jalverex.fever.feature.ticket.exchange.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import base.BaseActivity
import com.jalverex.fever.feature.ticket.R
import com.jalverex.fever.feature.ticket.databinding.ActivityTicketExchangeBinding
import com.jalverex.fever.feature.ticket.exchange.ui.nat.TicketExchangeFragment
import designsystem.FeverTheme
import exchange.ExchangeNavigator
import exchange.ExchangeScreen
import exchange.UserAction
import model.Ticket
import org.koin.android.ext.android.inject
import rules.Eligibility

class TicketExchangeActivity : BaseActivity() {

    companion object {
        private const val TICKET_DATA = "ticket_data"
        private const val TICKET_EXCHANGE_FRAGMENT_TAG = "TicketExchangeFragment"

        fun start(activity: Activity?, childFragment: Fragment?, ticket: Ticket, requestCode: Int) {
            activity?.let { activityNonNull ->
                val intent = Intent(activityNonNull, TicketExchangeActivity::class.java)
                    .apply {
                        data = null
                        putExtras(
                            bundleOf(
                                TICKET_DATA to ticket
                            )
                        )
                    }

                // startActivityFromFragment sends the result back to the given fragment's
                // onActivityResult rather than to the activity's.
                if (childFragment != null && activityNonNull is AppCompatActivity) {
                    activityNonNull.startActivityFromFragment(childFragment, intent, requestCode)
                } else {
                    activityNonNull.startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    //--------------------------------------------------------------------
    // region Properties
    //--------------------------------------------------------------------

    private val ticket: Ticket by lazy {
        // Throws when the extra is missing or is not a Ticket, so the activity cannot run without
        // one.
        intent.extras?.getSerializable(TICKET_DATA) as? Ticket ?: throw RuntimeException()
    }

    private val eligibility: Eligibility by inject()
    private val exchangeNavigator: ExchangeNavigator by inject()

    private val binding by lazy {
        ActivityTicketExchangeBinding.inflate(layoutInflater)
    }

    private var exchangeFragment: TicketExchangeFragment? = null
    private lateinit var backCallback: OnBackPressedCallback

    // endregion

    //--------------------------------------------------------------------
    // region Activity implementation
    //--------------------------------------------------------------------

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever activity this one started, its result code is passed straight on to this
        // activity's caller, and the flow closes.
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        registerBackCallback()
        // Runs after setContentView, so the fragment path has the bound layout in place.
        route()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ticket_exchange, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up button goes through the same back dispatcher, so it also triggers the
            // registered callback.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    // endregion

    //--------------------------------------------------------------------
    // region Private methods
    //--------------------------------------------------------------------

    /**
     * Opens the exchange flow for a specific ticket.
     *
     * @param ticketId The unique identifier of the ticket to be exchanged,
     * passed as a String for external navigation.
     */
    private fun openExchange(ticketId: String) {
        exchangeNavigator.openExchange(this, ticketId)
    }

    private fun route() {
        if (eligibility.isEligible(ticket)) {
            showWebView()
        } else {
            showExchangeFragment()
        }
    }

    private fun registerBackCallback() {
        // The callback is tied to this activity's lifecycle. It refreshes the native fragment and
        // then closes with RESULT_OK. exchangeFragment stays null on the Compose path, so only the
        // native path gets a refresh.
        backCallback = onBackPressedDispatcher.addCallback(this) {
            exchangeFragment?.onRefresh()
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Renders the native exchange flow fragment inside the container.
     */
    private fun showExchangeFragment() {
        supportFragmentManager.beginTransaction().run {
            var fragment =
                supportFragmentManager.findFragmentByTag(TICKET_EXCHANGE_FRAGMENT_TAG) as? TicketExchangeFragment
            if (fragment == null) {
                fragment = TicketExchangeFragment.newInstance(ticket)
                s(R.id.container, fragment, TICKET_EXCHANGE_FRAGMENT_TAG).h()
            }

            // Kept so the back callback can call onRefresh on it.
            exchangeFragment = fragment
        }
    }

    /**
     * Shows the Compose exchange screen for the ticket.
     */
    private fun showWebView() {
        // Replaces the bound layout set in onCreate with Compose content.
        setContent {
            FeverTheme {
                ExchangeScreen(
                    eventId = ticket.eventId,
                    sessionId = ticket.sessionId,
                    code = ticket.placeItem?.placeCode?.code,
                    onAction = ::handleUserAction
                )
            }
        }
    }

    private fun handleUserAction(event: UserAction) {
        when (event) {
            is UserAction.Completed -> {
                event.id?.let { id ->
                    openExchange(id.toString())
                } ?: run {
                    exchangeNavigator.navigateToTickets(this)
                }

                finish()
            }

            is UserAction.Selected -> {
                // Unlike the other actions, this one leaves the activity open.
                openExchange(event.id.toString())
            }

            is UserAction.Dismissed -> {
                setResult(RESULT_OK)
                finish()
            }

            is UserAction.Help -> {
                exchangeNavigator.openInfo(this)
                finish()
            }
        }
    }
}
