/*
 * Opens the invite-friends screen. start stores the channel, the autoShare flag and a string event
 * source in the Intent. onCreate adds an InviteFriendsFragment on first creation only. Each time
 * that fragment attaches, including after recreation, onAttachFragment builds its whole
 * InviteFriendsConfig from the Intent extras. Back presses record a close event after the default
 * handling.
 */
package com.jalverex.fever.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.ImageLoaderFactory
import com.jalverex.fever.R
import com.jalverex.fever.chat.model.InviteArgs
import com.jalverex.fever.chat.presenter.InviteFriendsConfig
import com.jalverex.fever.core.coroutines.CoroutineScopeHolder
import com.jalverex.fever.data.model.chat.ChatChannel
import component.AppComponent as AppContainer
import com.jalverex.fever.invite.ui.fragment.InviteFriendsFragment
import com.jalverex.fever.analytics.AnalyticsEvents
import base.BaseActivity

class InviteFriendsActivity : BaseActivity() {

  companion object {
    fun start(
      parent: Activity,
      chatChannel: ChatChannel,
      autoShare: Boolean = false,
      source: String
    ) {
      val intent = Intent(parent, InviteFriendsActivity::class.java).apply {
        putExtra("extra_chat_channel", chatChannel)
        putExtra("extra_is_manual", autoShare)
        putExtra("extra_event_source", source)
      }
      parent.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_invite_friends)
    // After recreation the FragmentManager restores the existing fragment, which is kept and
    // reconfigured in onAttachFragment.
    if (savedInstanceState == null) {
      showInviteFragment()
    }
  }

  private fun showInviteFragment() {
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.invite_friends_fragment_container,
        InviteFriendsFragment.newInstance(),
        "invite_friends_tag"
      )
      .commitAllowingStateLoss()
  }

  override fun onAttachFragment(fragment: Fragment) {
    super.onAttachFragment(fragment)
    if (fragment is InviteFriendsFragment) {
      // The channel extra is required: if it is missing or not a ChatChannel, the cast throws. A
      // missing source falls back to an empty string, and a missing autoShare flag to false.
      val chatChannel = intent.getParcelableExtra<Parcelable>("extra_chat_channel") as ChatChannel
      // The coroutine scope wraps the activity's lifecycleScope, so work started through it is
      // cancelled when the activity is destroyed.
      fragment.setConfig(
        InviteFriendsConfig(
          chatChannel = chatChannel,
          args = InviteArgs(
            chatChannel = chatChannel,
            autoShare = intent.getBooleanExtra("extra_is_manual", false),
            source = intent.getStringExtra("extra_event_source") ?: ""
          ),
          callback = ChatActivityCallback,
          coroutineScopeHolder = CoroutineScopeHolder(lifecycleScope),
          imageLoader = ImageLoaderFactory.get(this)
        )
      )
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    AppContainer.instance.analyticsTracker().trackAction(AnalyticsEvents.InviteFriendsCloseTapped.event)
  }
}
