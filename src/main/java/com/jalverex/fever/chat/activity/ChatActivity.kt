/*
 * Hosts a chat room for one channel URL taken from the launching Intent. onCreate builds a
 * ChatPresenter and connects this activity to it as its ChatView. From then on the presenter
 * drives the screen through the overridden view methods: the spinner, the error overlay, the
 * title, the image, the chat fragment and navigation to other screens. User input goes the other
 * way, with menu taps and the overlay's retry button calling into the presenter. The presenter's
 * state travels through the save and restore bundles, and it is released in onDestroy.
 */
package com.jalverex.fever.chat.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.jalverex.fever.R
import analytics.SourceName as EventSource
import com.jalverex.fever.chat.presenter.ChatPresenter
import com.jalverex.fever.chat.presenter.ChatView
import com.jalverex.fever.data.model.chat.ChatChannel
import component.AppComponent as AppContainer
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import com.jalverex.fever.tracking.Source
import com.jalverex.fever.analytics.tracking.AnalyticsPropertiesProvider
import image.ImageLoader
import base.BaseActivity
import com.jalverex.shared_ui.common.view.EmptyCaseView
import d.i.a.t.g4
import kotlinx.android.synthetic.main.activity_chat.*

/**
 * Activity to show chat rooms for a channel.
 */
class ChatActivity : BaseActivity(), ChatView {
  private lateinit var progressAnimationDrawable: AnimationDrawable
  private var infoMenuItem: MenuItem? = null
  private var presenter: ChatPresenter? = null

  companion object {
    /**
     * Does nothing when context is null. The Source goes in as a Serializable extra and onCreate
     * casts it back, so callers must always supply it.
     */
    fun start(context: Context?, channelUrl: String, autoShare: Boolean = false, source: Source) {
      context?.let {
        val intent = Intent(it, ChatActivity::class.java).apply {
          putExtra("CHANNEL_URL", channelUrl)
          putExtra("AUTO_SHARE", autoShare)
          putExtra("SOURCE", source)
        }
        it.startActivity(intent)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_chat)
    // Assigned before the early return below, so the lateinit drawable is already set whenever
    // showLoading or hideLoading runs.
    progressAnimationDrawable = ivLoadingSpinner.drawable as AnimationDrawable
    // Setup MVP
    val channelUrl = intent.getStringExtra("CHANNEL_URL")
    // Finishing here leaves presenter null, so later menu and lifecycle callbacks turn into no-ops
    // through their ?. calls.
    if (channelUrl.isNullOrEmpty()) {
      // Do not open Chat room without URL
      finish()
      return
    }
    // Only auto share on first start,
    // since it stores the "AUTO_SHARE" flag on Intent
    val autoShare = (
      intent.getBooleanExtra("AUTO_SHARE", false) &&
        savedInstanceState == null
      )
    // A missing SOURCE extra makes this cast throw.
    val source = intent.getSerializableExtra("SOURCE") as Source
    // autoShare is the combined value from above. A first launch with AUTO_SHARE true passes true.
    // The activity recreated after a rotation has the same Intent but a non-null bundle, so it
    // passes false.
    presenter = ChatPresenter(channelUrl, autoShare, source)
    presenter?.connect(this)
    // Setup toolbars
    setupToolbar()
    // Set up error overlay
    ecErrorOverlay.setMode(EmptyCaseView.Mode.ERROR)
    ecErrorOverlay.setButtonClickListener { presenter?.retry() }
  }

  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
      // Clears the built-in title; showChannel writes the channel title into tvToolbarTitle
      // instead.
      this@ChatActivity.title = ""
    }
  }

  override fun showLoading() {
    ivLoadingSpinner.visibility = View.VISIBLE
    // Start loading spinner
    progressAnimationDrawable.setVisible(true, true)
    progressAnimationDrawable.start()
  }

  override fun hideLoading() {
    ivLoadingSpinner.visibility = View.GONE
    progressAnimationDrawable.stop()
  }

  override fun openPlanDetail(
    planId: String,
    trackingInfo: AnalyticsPropertiesProvider
  ) {
    PlanDetailActivity.start(this@ChatActivity, planId = planId, trackingInfo = trackingInfo)
  }

  override fun openChatInfo(chatChannel: ChatChannel) {
    ChatInfoActivity.start(this, chatChannel)
  }

  override fun hasContactsPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
      this,
      Manifest.permission.READ_CONTACTS
    ) == PackageManager.PERMISSION_GRANTED
  }

  override fun openFindFriends(chatChannel: ChatChannel, autoShare: Boolean) {
    FindFriendsOrShareActivity.start(this, chatChannel, autoShare, Source.CHAT_DETAIL)
  }

  override fun openInviteFriends(chatChannel: ChatChannel, autoShare: Boolean) {
    InviteFriendsActivity.start(
      this,
      chatChannel,
      autoShare,
      EventSource.SOURCE_CHAT_DETAIL.value
    )
  }

  override fun showErrorOverlay() {
    ecErrorOverlay.visibility = View.VISIBLE
  }

  override fun hideErrorOverlay() {
    ecErrorOverlay.visibility = View.GONE
  }

  override fun loadChannelImage(imageUrl: String) {
    // The loader is fetched from the app-wide component on each call and asked for a 200 by 200
    // image in ivChannelImage.
    val imageLoader: ImageLoader = AppContainer.instance.provideImageLoader()
    imageLoader.load(
      url = imageUrl,
      view = ivChannelImage,
      width = 200,
      height = 200
    )
  }

  override fun showChannel(channelUrl: String, channelTitle: String) {
    showChatFragment(channelUrl)
    tvToolbarTitle.text = channelTitle
  }

  override fun showChatInfoTooltip() {
    tTChatInfo?.visibility = View.VISIBLE
  }

  // Does nothing until onCreateOptionsMenu has stored infoMenuItem. The presenter is told
  // onMenuCreated only after that assignment, which gives it a point at which this call takes
  // effect.
  override fun showShoppingCartIcon() {
    infoMenuItem?.let {
      val shoppingCartDrawable: Drawable? =
        ContextCompat.getDrawable(this, R.drawable.ic_shopping_cart)
      it.icon = shoppingCartDrawable
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.chat_room_menu, menu)
    infoMenuItem = menu.findItem(R.id.action_info)
    presenter?.onMenuCreated()
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_share -> {
        presenter?.onShareClicked()
        true
      }
      R.id.action_info -> {
        presenter?.onInfoClicked()
        true
      }
      android.R.id.home -> {
        // Back to previous activity behaviour
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The presenter writes its own state into the same bundle. After recreation,
    // onRestoreInstanceState hands that bundle back to onRestoreState.
    presenter?.onSaveState(outState)
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    presenter?.onRestoreState(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disconnect activity from presenter
    presenter?.release()
  }

  // ------------------------- Private Methods -------------

  private fun showChatFragment(channelUrl: String) {
    // Reuses a fragment already registered under the tag, as after recreation, and builds a new
    // one only otherwise. The replace below registers it under the same tag, so the next call
    // finds it.
    val fragment = supportFragmentManager.run {
      // Get stored chat fragment in activity
      findFragmentByTag("CHAT_FRAGMENT_TAG") ?: let {
        // Create and configure chat fragment
        val groupChannelFragment = createChatFragment(channelUrl)
        // Return it !
        return@let groupChannelFragment
      }
    }
    // Replace chat fragment in activity
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.chat_fragment_container,
        fragment,
        "CHAT_FRAGMENT_TAG"
      )
      .commit()
  }

  // Built by a builder chain on g4 from the channel URL and the FeverChatList style; the result is
  // the fragment placed in the container.
  private fun createChatFragment(channelUrl: String) = g4
    .j_2(channelUrl, R.style.FeverChatList)
    .b(false)
    .a()
}
