/*
 * Full-screen list of all chats. onCreate sets up a toolbar with a white back icon and the chat
 * tab title, then places a ChatsFragment created with newInstance(false) in the container.
 */
package com.jalverex.fever.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.jalverex.fever.R
import com.jalverex.fever.chat.fragment.ChatsFragment
import com.jalverex.fever.databinding.ActivityChatsBinding
import base.BaseActivity

/**
 * Activity to show all chats.
 */
class FeverChatsActivity : BaseActivity() {

  companion object {
    fun start(context: Context) {
      context.startActivity(
        Intent(context, FeverChatsActivity::class.java)
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityChatsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.tvTitleBookMark.text = getString(R.string.tabs__chat)
    setSupportActionBar(binding.toolbar)
    binding.toolbar.run {
      setNavigationIcon(R.drawable.ic_back_white)
      visibility = View.VISIBLE
    }
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }
    showChatsFragment()
  }

  private fun showChatsFragment() {
    // A fragment found by its tag, as after recreation, is reused; otherwise a new one is made.
    // The replace keeps the same tag, so later lookups still succeed.
    val fragment = supportFragmentManager.run {
      // Get chats fragment in activity
      findFragmentByTag("CHATS_FRAGMENT_TAG") ?: let {
        // Create and configure chats fragment
        val chatsFragment = ChatsFragment.newInstance(false)
        // Return it !
        return@let chatsFragment
      }
    }
    // Replace chats fragment in activity
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.flFragmentContainer,
        fragment,
        "CHATS_FRAGMENT_TAG"
      )
      .commit()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Up goes through onBackPressed, but the item still falls through to super. This method
    // therefore returns whatever the base class returns for home.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }
}
