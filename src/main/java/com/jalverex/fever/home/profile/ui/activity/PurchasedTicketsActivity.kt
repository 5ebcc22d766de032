/*
 * Shows the user's purchased tickets. onCreate sets the layout, installs the toolbar as the action
 * bar with a white back icon, and then hosts a single PurchasedTicketsFragment in the fragment
 * container. The menu adds a help action that records an analytics event before it opens the
 * configured help screen. Callers open this screen through start, which launches it for a result
 * with request code 102.
 */
package com.jalverex.fever.home.profile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import analytics.AnalyticsTracker
import analytics.SourceName
import app.extensions.activityViewBinding
import config.ConfigApiHolder
import app.tracking.events.AnalyticsEvent
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import ui.binding.PurchasedTicketsBinding as ActivityPurchasedTicketsBinding
import com.jalverex.fever.home.profile.ui.fragment.PurchasedTicketsFragment
import org.koin.mp.KoinPlatformTools

class PurchasedTicketsActivity : ForceUpdateActivity() {

  private val binding by activityViewBinding(ActivityPurchasedTicketsBinding::inflate)

  private fun setupToolbar() {
    setSupportActionBar(binding.toolbar)
    supportActionBar?.let { toolbar ->
      binding.toolbar.setNavigationIcon(R.drawable.ic_back_white)

      toolbar.setDisplayHomeAsUpEnabled(true)
      toolbar.setDisplayShowHomeEnabled(true)
    }
  }

  /**
   * Looks up the container's current fragment first, so a fragment restored after recreation is
   * kept and no second copy is added. The transaction is committed only when a new fragment was
   * added; otherwise it is left unused.
   */
  private fun setupFragment(savedInstanceState: Bundle?) {
    supportFragmentManager.apply {
      val transaction = this.beginTransaction()

      // If fragment exists, reuse it.
      // Otherwise create it and add it in to the transaction
      val purchasedTicketsFragment = findFragmentById(R.id.fragment_container) as PurchasedTicketsFragment?

      purchasedTicketsFragment ?: run {
        transaction.add(
          R.id.fragment_container,
          PurchasedTicketsFragment.newInstance(),
          "PurchasedTicketsFragment"
        )
        transaction.commit()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_purchased_tickets)
    setupToolbar()
    setupFragment(savedInstanceState)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.tickets_menu, menu)
    return true
  }

  /**
   * Each branch does its own work and then still returns the superclass result.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      // The toolbar up arrow does the same thing as the system back action.
      onBackPressed()
      super.onOptionsItemSelected(item)
    }

    R.id.action_help -> {
      // The tracker is taken from the global Koin context at the moment of the tap instead of
      // being held in a field.
      val analyticsAp =
        KoinPlatformTools.defaultContext().get().get<AnalyticsTracker>()
      analyticsAp.trackAction(AnalyticsEvent.OpenHelpSection(SourceName.SOURCE_TICKET_LIST.sourceName))

      ConfigApiHolder.getInstance().getConfigApi().goToHelpScreen(this)
      super.onOptionsItemSelected(item)
    }
    else -> super.onOptionsItemSelected(item)
  }

  companion object {
    fun start(parent: Activity) {
      val intent = createIntent(parent)

      // Results come back to the parent's onActivityResult under request code 102, and the parent
      // tells this screen apart from others by that code.
      parent.startActivityForResult(intent, 102)
    }

    fun createIntent(context: Context): Intent =
      Intent(context, PurchasedTicketsActivity::class.java)
  }
}
