/*
 * Passes a ticket id, a ShareSource and an Evrivio contact from the intent extras to a
 * TransferTicketFragment hosted in the fragment container. start writes the three extras.
 * showTransferFragment reads them back and builds the fragment, throwing if any of them cannot be
 * read. The toolbar up arrow performs the default back action.
 */
package com.jalverex.fever.home.profile.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.bundleOf
import app.evrivio.Evrivio
import app.tracking.events.ShareSource
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import ui.binding.TransferTicketBinding
import com.jalverex.fever.home.profile.ui.fragment.TransferTicketFragment

class TransferTicketActivity : ForceUpdateActivity() {

  private lateinit var binding: TransferTicketBinding

  private fun showTransferFragment() {
    // getLong yields 0 for a missing key, so this throws only when the intent has no extras at
    // all. A bundle without the id still builds the fragment, with ticket id 0.
    val ticketId = intent.extras?.getLong("extra_ticket_id")
      ?: throw RuntimeException()
    // Unlike the id, the source and the contact throw if they are absent or of the wrong type.
    val source = (intent.extras?.getSerializable("extra_source") as? ShareSource)
      ?: throw RuntimeException()
    @Suppress("DEPRECATION")
    val contact = intent.extras?.getParcelable<Evrivio>("extra_contact")
      ?: throw RuntimeException()

    // The extras are read before this lookup, so they are required on every creation. That
    // includes recreation, where the restored fragment is reused and none of the values are used.
    supportFragmentManager.apply {
      val transaction = this.beginTransaction()

      // If fragment exists, reuse it.
      // Otherwise create it and add it in to the transaction
      val transferTicketFragment =
        findFragmentByTag("TransferTicketFragment") as TransferTicketFragment?
      transferTicketFragment ?: run {
        transaction.add(
          R.id.fragment_container,
          TransferTicketFragment.newInstance(ticketId, source, contact),
          "TransferTicketFragment",
        )
        transaction.commit()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = TransferTicketBinding.inflate(layoutInflater)
    setContentView(binding.root)
    showTransferFragment()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.void_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // Runs the default back action directly, then the superclass result is returned as for any
      // other item.
      super.onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    fun start(activity: Activity, ticketId: Long, source: ShareSource, contact: Evrivio, requestCode: Int?) {
      // run returns Unit, which is never null, so the elvis branch runs only when requestCode is
      // null. With a code, the screen is launched for a result; with no code, it is launched
      // plainly. Both branches build the same intent with the same three extras.
      requestCode?.run {
        val intent = Intent(activity, TransferTicketActivity::class.java).apply {
          data = null
          putExtras(
            bundleOf(
              "extra_ticket_id" to ticketId,
              "extra_source" to source,
              "extra_contact" to contact,
            ),
          )
        }
        activity.startActivityForResult(intent, requestCode)
      } ?: activity.startActivity(
        Intent(activity, TransferTicketActivity::class.java).apply {
          data = null
          putExtras(
            bundleOf(
              "extra_ticket_id" to ticketId,
              "extra_source" to source,
              "extra_contact" to contact,
            ),
          )
        },
      )
    }
  }
}
