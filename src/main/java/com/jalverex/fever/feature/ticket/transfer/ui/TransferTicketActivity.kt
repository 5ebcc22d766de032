/*
 * Hosts the ticket-transfer screen. start packs the ticket id, source and contact into intent
 * extras. onCreate inflates the view binding, and then initFragment reads those extras back and
 * attaches a TransferTicketFragment under a fixed tag. The extra keys in start and initFragment
 * must stay identical. The toolbar home button is routed to back navigation.
 */
package com.jalverex.fever.feature.ticket.transfer.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import base.BaseActivity
import contact.TicketContact
import databinding.ActivityTransferTicketBinding
import resources.ContainerIds
import resources.MenuIds
import source.TransferSource

class TransferTicketActivity : BaseActivity() {
    private lateinit var binding: ActivityTransferTicketBinding

    companion object {
        /**
         * A null requestCode launches without expecting a result. Any other value, say 7, goes to
         * startActivityForResult, so the caller's onActivityResult receives 7. Both branches build
         * the same intent.
         */
        fun start(activity: Activity, ticketId: Long, source: TransferSource, contact: TicketContact, requestCode: Int?) {
            when (requestCode) {
                null -> {
                    val intent = Intent(activity, TransferTicketActivity::class.java)
                    intent.data = null
                    intent.putExtras(
                        bundleOf("extra_ticket_id" to ticketId, "extra_source" to source, "extra_contact" to contact)
                    )
                    activity.startActivity(intent)
                }
                else -> {
                    val intent = Intent(activity, TransferTicketActivity::class.java)
                    intent.data = null
                    intent.putExtras(
                        bundleOf("extra_ticket_id" to ticketId, "extra_source" to source, "extra_contact" to contact)
                    )
                    activity.startActivityForResult(intent, requestCode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferTicketBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Runs after setContentView so the view hierarchy exists before the fragment transaction.
        initFragment()
    }

    private fun initFragment() {
        // getLong yields 0 when the id key is absent, so only missing extras, a missing source or
        // contact, or a source of the wrong type throws here.
        val extras = intent.extras ?: throw RuntimeException()
        val ticketId = extras.getLong("extra_ticket_id")
        val source = intent.extras?.getSerializable("extra_source") as? TransferSource ?: throw RuntimeException()
        val contact =
            intent.extras?.getParcelable<TicketContact>("extra_contact") ?: throw RuntimeException()

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag("TransferTicketFragment") as TransferTicketFragment?

        // Only add the fragment when it is not already attached (e.g. after recreation)
        if (fragment == null) {
            // The tag given here must match the findFragmentByTag lookup above, or recreation
            // would add a second fragment.
            fragment = TransferTicketFragment.newInstance(ticketId, source, contact)
            fragmentTransaction.s(ContainerIds.fragmentContainer, fragment, "TransferTicketFragment")
            fragmentTransaction.h()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.transferTicket, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button acts as back, but the method still returns the superclass result for
            // every item.
            android.R.id.home -> super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
