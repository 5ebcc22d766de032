/*
 * Hosts a TicketExchangeFragment for the Ticket passed serialized in the intent extras, and
 * reports back to its launcher through setResult. The fragment, whether created or restored, is
 * kept in a field so that the back action can ask it to refresh the exchange before returning
 * RESULT_OK. Any result that arrives from an activity launched from here ends this one with that
 * same result code.
 */
package com.jalverex.fever.home.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import ui.binding.ActivityExchangeTicketBinding
import com.jalverex.fever.home.profile.ui.fragment.TicketExchangeFragment

class TicketExchangeActivity : ForceUpdateActivity() {

  /**
   * Throws when the extra is missing or is not a Ticket. Because it is lazy, it is read only when
   * a new fragment has to be built.
   */
  private val ticket: Ticket by lazy {
    intent.extras?.getSerializable("ticket_data") as? Ticket
      ?: throw RuntimeException()
  }
  private lateinit var binding: ActivityExchangeTicketBinding

  private var fragment: TicketExchangeFragment? = null

  private fun setupFragment() {
    supportFragmentManager.apply {
      val fragmentTransaction = this.beginTransaction()
      val fever = this.findFragmentByTag("TicketExchangeFragment") as? TicketExchangeFragment

      // After recreation the field holds the restored fragment; otherwise it holds the newly added
      // one. Either way, onBackPressed reaches the fragment that was looked up or added here.
      fragment = fever ?: run {
        TicketExchangeFragment.newInstance(ticket).also { f ->
          fragmentTransaction.add(R.id.fragment_container, f, "TicketExchangeFragment")
          fragmentTransaction.commit()
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only the result code is passed on. The request code and the data intent are ignored, and
    // finish follows for every result.
    setResult(resultCode)
    finish()
  }

  override fun onBackPressed() {
    fragment?.refreshExchange()
    setResult(Activity.RESULT_OK)
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityExchangeTicketBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupFragment()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.void_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The up arrow runs the same path as the back action: refresh, then RESULT_OK.
    if (item.itemId == android.R.id.home) { onBackPressed() }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    fun start(activity: Activity?, fragment: Fragment?, ticket: Ticket, requestCode: Int) {
      activity?.run {
        val intent = Intent(this, TicketExchangeActivity::class.java).apply {
          data = null
          putExtras(bundleOf("ticket_data" to ticket))
        }
        // With a fragment and an AppCompatActivity, the launch goes through
        // startActivityFromFragment so that the result is delivered to that fragment. Otherwise
        // the activity itself receives the result under requestCode.
        if (fragment != null && this is AppCompatActivity) {
          startActivityFromFragment(fragment, intent, requestCode)
        } else {
          startActivityForResult(intent, requestCode)
        }
      }
    }
  }
}
