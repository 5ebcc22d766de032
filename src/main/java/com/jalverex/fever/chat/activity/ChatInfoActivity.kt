/*
 * Shows the info screen for one ChatChannel passed as a Parcelable extra. onCreate finishes when
 * the extra is missing and otherwise places a ChatInfoFragment in the container. onAttachFragment
 * then hands that fragment a ChatInfoConfig built from the same extra.
 */
package com.jalverex.fever.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalverex.fever.R
import com.jalverex.fever.chat.fragment.ChatInfoFragment
import com.jalverex.fever.chat.presenter.ChatInfoConfig
import com.jalverex.fever.data.model.chat.ChatChannel
import com.jalverex.fever.databinding.ActivityChatInfoScreenBinding
import base.BaseActivity

/**
 * Activity to show chat information for a channel.
 */
class ChatInfoActivity : BaseActivity() {

  private lateinit var chatChannel: ChatChannel

  companion object {
    fun start(context: Context, chatChannel: ChatChannel) {
      val intent = Intent(context, ChatInfoActivity::class.java).apply {
        putExtra("CHAT_CHANNEL", chatChannel)
      }
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = ActivityChatInfoScreenBinding.inflate(layoutInflater)
    setContentView(binding.root)
    val chatChannel = intent.getParcelableExtra<ChatChannel>("CHAT_CHANNEL")
    if (chatChannel != null) {
      this.chatChannel = chatChannel
      showChatInfoFragment()
    } else {
      // Do not open Chat room without  an channel
      finish()
    }
  }

  /**
   * Runs on every creation that has a channel. After recreation the restored fragment is therefore
   * replaced by a new instance, which onAttachFragment configures the same way.
   */
  private fun showChatInfoFragment() {
    supportFragmentManager
      .beginTransaction()
      .replace(
        R.id.fragment_container,
        ChatInfoFragment(),
        "CHAT_INFO_FRAGMENT"
      )
      .commitAllowingStateLoss()
  }

  override fun onAttachFragment(fragment: Fragment) {
    if (fragment is ChatInfoFragment) {
      // Read from the Intent rather than the field because the fragment can attach before the
      // field is set, for example when super.onCreate restores it.
      val channel = intent.getParcelableExtra<ChatChannel>("CHAT_CHANNEL") ?: return
      fragment.setConfig(ChatInfoConfig(channel))
    }
  }
}
