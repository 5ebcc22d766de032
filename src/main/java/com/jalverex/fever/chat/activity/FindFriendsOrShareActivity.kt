/*
 * Opens the find-friends screen for a chat channel. start packs the channel, the autoShare flag
 * and a Source into the Intent. onCreate copies the channel and source into fields and adds a
 * FindFriendsFragment on first creation. onAttachFragment configures every attaching
 * FindFriendsFragment from those fields. Both toolbar up and system back leave through
 * onBackPressed, which records a close event after the default back handling.
 */
package com.jalverex.fever.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.jalverex.fever.R
import com.jalverex.fever.chat.fragment.FindFriendsFragment
import com.jalverex.fever.chat.presenter.FindFriendsConfig
import com.jalverex.fever.data.model.chat.ChatChannel
import com.jalverex.fever.databinding.ActivityFindFriendsOrShareBinding
import component.AppComponent as AppContainer
import com.jalverex.fever.analytics.AnalyticsEvents
import com.jalverex.fever.tracking.Source
import base.BaseActivity

class FindFriendsOrShareActivity : BaseActivity() {
  private lateinit var source: Source
  private lateinit var chatChannel: ChatChannel

  companion object {
    fun start(
      parent: Activity,
      chatChannel: ChatChannel,
      autoShare: Boolean = false,
      source: Source
    ) {
      val intent = Intent(parent, FindFriendsOrShareActivity::class.java).apply {
        putExtra("extra_chat_channel", chatChannel)
        // autoShare is stored under this key; onCreate reads only the channel and source extras.
        putExtra("extra_is_manual", autoShare)
        putExtra("extra_source", source)
      }
      parent.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Both extras are required: a missing or wrong-typed extra makes a cast throw during onCreate.
    // They are read before super.onCreate, which attaches a restored fragment (onAttachFragment).
    source = intent.getSerializableExtra("extra_source") as Source
    chatChannel = intent.getParcelableExtra<Parcelable>("extra_chat_channel") as ChatChannel
    super.onCreate(savedInstanceState)
    val binding = ActivityFindFriendsOrShareBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }

    // Only the first creation adds the fragment. After recreation the FragmentManager brings back
    // the old one, and onAttachFragment reconfigures it.
    if (savedInstanceState == null) {
      showFindFriendsFragment(chatChannel, source)
    }
  }

  private fun showFindFriendsFragment(
    channel: ChatChannel,
    source: Source
  ) {
    supportFragmentManager
      .beginTransaction()
      .replace(
        R.id.fragment_container,
        FindFriendsFragment(),
        "FRAGMENT_TAG"
      )
      .commitAllowingStateLoss()
  }

  override fun onAttachFragment(fragment: Fragment) {
    if (fragment is FindFriendsFragment) {
      // A new FindFriendsConfig is built on every attach, so the fragment always gets the channel
      // and source of the current Intent.
      fragment.setConfig(
        FindFriendsConfig(
          chatChannel = chatChannel,
          source = source
        )
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Tracked after the default handling on each back press, whether it comes from the system
    // button or from the toolbar up item.
    AppContainer.instance.analyticsTracker().trackAction(AnalyticsEvents.FindFriendsCloseTapped.event)
  }
}
