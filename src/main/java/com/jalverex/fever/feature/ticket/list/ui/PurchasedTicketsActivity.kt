/*
 * Hosts the purchased-tickets list. onCreate sets the layout, makes the toolbar the action bar
 * with a back icon, then puts a PurchasedTicketsFragment in the fragment container unless one is
 * already there, so a recreated activity keeps the fragment the system restored. The options menu
 * adds a help action that records a tracking event before opening help. Other screens launch this
 * one through start and receive its result.
 */
package com.jalverex.fever.feature.ticket.list.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import cm.HelpTrackingEvent
import gq.HelpNavigator
import base.BaseActivity
import mr.viewBinding
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import S8.TrackingService
import S8.TrackingSource
import wl.ContainerIds
import wl.Drawables
import wl.Layouts
import wl.MenuIds
import yl.ActivityPurchasedTicketsBinding

class PurchasedTicketsActivity : BaseActivity() {

    private val binding by viewBinding(ActivityPurchasedTicketsBinding::inflate)

    /**
     * Koin resolves the navigator lazily, on the first help tap.
     */
    private val navigator: HelpNavigator by inject()

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            binding.toolbar.setNavigationIcon(Drawables.ic_navigation_back)
            actionBar.v(true)
            actionBar.x(true)
        }
    }

    private fun showTicketsFragment(savedInstanceState: Bundle?) {
        val fm = supportFragmentManager
        // After recreation the fragment manager has already restored the earlier fragment, so the
        // lookup below finds it and no second copy is added.
        val ft = fm.beginTransaction()
        // Only add the fragment when the container doesn't hold one yet
        if (fm.findFragmentById(ContainerIds.fragment_container) as PurchasedTicketsFragment? == null) {
            ft.s(ContainerIds.fragment_container, PurchasedTicketsFragment.newInstance(), "PurchasedTicketsFragment")
            ft.h()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_purchased_tickets)
        setupToolbar()
        showTicketsFragment(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_purchased_tickets, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            ContainerIds.action_help -> {
                // The tracking service comes from the global Koin container at tap time. The event
                // carries the ticket-list source value, which ties help opens to this screen.
                GlobalContext.get().get<TrackingService>()
                    .track(HelpTrackingEvent(TrackingSource.SOURCE_TICKET_LIST.value))

                navigator.openHelp(this)
            }
        }

        // Handled items still reach the base class, so the method returns whatever super returns
        // rather than true.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun start(parent: Activity) {
            // Started for a result, so the parent's onActivityResult is called with request code
            // 102 when this screen finishes.
            parent.startActivityForResult(createIntent(parent), 102)
        }

        fun createIntent(context: Context) = Intent(context, PurchasedTicketsActivity::class.java)
    }
}
