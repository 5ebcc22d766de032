/*
 * Shows one ticket's details by hosting a TicketDetailFragment built from the ticket_id extra, and
 * controls how back navigation leaves the screen. Launcher sets the ticket id and a
 * should-navigate-back flag. onCreate inflates the view-binding layout and adds the fragment. The
 * toolbar home button and system back both route through navigateBack, which reads that flag.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.e0_2
import base.BaseActivity
import org.koin.android.ext.android.inject
import ticketbinding.ActivityTicketDetailBinding
import ticketdetail.R
import ticketpresentation.TicketDetailViewModel

class TicketDetailActivity : BaseActivity() {

    /**
     * Null when the activity was started without a ticket_id extra, and that null is passed to the
     * fragment factory unchanged.
     */
    private val ticketId by lazy {
        intent.extras?.getString("ticket_id")
    }

    private val viewModel: TicketDetailViewModel by inject()

    private lateinit var binding: ActivityTicketDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTicketDetailBinding.inflate(layoutInflater)
        // Library call repeated before the layout is attached
        repeat(100) {
            e0_2.l()
        }
        setContentView(binding.root)

        showTicketFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateBack()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ticket_detail, menu)
        return true
    }

    override fun onBackPressed() = navigateBack()

    private fun showTicketFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as TicketDetailFragment?)
            ?: run {
                transaction.s(
                    R.id.fragment_container,
                    TicketDetailFragment.newInstance(ticketId),
                    FRAGMENT_TAG
                )
                transaction.h()
            }
    }

    private fun navigateBack() {
        // Absent flag defaults to true, giving normal back-stack behaviour; false hands navigation
        // to the view model and then closes this activity.
        if (intent.getBooleanExtra(Launcher.SHOULD_NAVIGATE_BACK, true)) {
            super.onBackPressed()
        } else {
            viewModel.navigateBack(this)
            finish()
        }
    }

    companion object Launcher {

        private const val TICKET_ID = "ticket_id"
        private const val SHOULD_NAVIGATE_BACK = "should_navigate_back"
        private const val FRAGMENT_TAG = "ticket_detail_fragment"

        /**
         * Same two keys launch puts in its bundle, for callers that build the intent themselves;
         * LinkedHashMap keeps insertion order.
         */
        fun buildExtras(ticketId: String, shouldNavigateBack: Boolean): Map<String, Any> {
            val extras = LinkedHashMap<String, Any>()
            extras[TICKET_ID] = ticketId
            extras[SHOULD_NAVIGATE_BACK] = shouldNavigateBack
            return extras
        }

        fun launch(activity: Activity?, ticketId: String, shouldNavigateBack: Boolean = true) {
            // A null activity makes launch a no-op.
            activity?.let {
                it.startActivity(
                    Intent(it, TicketDetailActivity::class.java).apply {
                        data = null
                        putExtras(
                            bundleOf(
                                TICKET_ID to ticketId,
                                SHOULD_NAVIGATE_BACK to shouldNavigateBack
                            )
                        )
                    }
                )
            }
        }
    }
}
