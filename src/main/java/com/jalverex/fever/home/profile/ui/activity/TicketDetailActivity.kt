/*
 * Shows one ticket's details by hosting a TicketDetailFragment built from the ticket id in the
 * intent extras. start puts the id and a should_navigate_back flag into the intent. Both the
 * system back action and the toolbar up arrow go through navigateBack, which reads that flag to
 * choose between a plain back and opening the declared parent activity.
 */
package com.jalverex.fever.home.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.NavUtils
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import ui.binding.TicketDetailActivityBinding
import com.jalverex.fever.home.profile.ui.fragment.TicketDetailFragment

class TicketDetailActivity : ForceUpdateActivity() {
  private lateinit var binding: TicketDetailActivityBinding

  /**
   * Read once, on first use. It is null when the extra is absent, and the fragment receives that
   * null unchanged.
   */
  private val ticketId: String? by lazy {
    intent.extras?.getString("ticket_id")
  }

  private fun setupFragment() {
    supportFragmentManager.apply {
      val transaction = this.beginTransaction()

      // Looking the fragment up by tag keeps one restored after recreation instead of adding a
      // second. The transaction is committed only when a new fragment was added.
      val ticketDetailFragment = findFragmentByTag("ticket_detail_fragment") as TicketDetailFragment?

      ticketDetailFragment ?: run {
        transaction.add(
          R.id.fragment_container,
          TicketDetailFragment.newInstance(ticketId),
          "ticket_detail_fragment"
        )
        transaction.commit()
      }
    }
  }

  /**
   * The flag defaults to true when absent, so a plain back is the normal path. When it is false,
   * the parent activity declared for this one is started and this one is finished; if no parent is
   * declared, the intent is null and a plain back is used. These calls go to super.onBackPressed
   * because the override below calls this method, so calling it here would recurse.
   */
  private fun navigateBack() {
    if (intent.getBooleanExtra("should_navigate_back", true)) {
      super.onBackPressed()
    } else {
      val up = NavUtils.getParentActivityIntent(this)

      up?.let {
        startActivity(it)
        finish()
      } ?: super.onBackPressed()
    }
  }

  override fun onBackPressed() {
    navigateBack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = TicketDetailActivityBinding.inflate(layoutInflater)
    // Advances the generated view id counter before the layout is set
    repeat(100) { ViewCompat.generateViewId() }
    setContentView(binding.root)
    setupFragment()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.void_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The up arrow takes the same route as the back action, and the superclass result is still
    // returned.
    if (item.itemId == android.R.id.home) { navigateBack() }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    fun start(activity: Activity?, ticketId: String, shouldNavigateBack: Boolean = true) {
      activity?.startActivity(
        Intent(activity, TicketDetailActivity::class.java).apply {
          data = null
          putExtras(
            bundleOf(
              "ticket_id" to ticketId,
              "should_navigate_back" to shouldNavigateBack,
            ),
          )
        },
      )
    }
  }
}
