/*
 * Drives the chats list, the chat screen, its info screen and its share screen against the test
 * server. Before each test, user 1 is signed in as the current user and a chat channel is created
 * on the server for plan 102. The first test follows the chat from the list through the chat to
 * its info. The second starts the chat directly, opens its share screen and recreates that screen
 * before sharing. Each started screen is read from the previous activity's shadow and built with
 * that same intent, so the extras the app passes are exercised.
 */
package com.jalverex.fever.chat.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tags.NamedTagL
import com.jalverex.fever.R
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.awaitMain
import com.jalverex.fever.data.model.chat.CreateChannelBody
import com.jalverex.fever.tracking.Source
import component.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.storage.PrefKey
import prefs.storage.PrefsStore
import session.SessionPreferences

/** The chats list shows the group chats the user is in; a row opens the chat, whose info lists its members. */
@RunWith(RobolectricTestRunner::class)
class ChatScreensTest {
    /**
     * A getter, because every test gets a new application and so a new server.
     */
    private val server get() = TestFeverApplication.server!!
    /**
     * Set before each test from the server's answer, and compared later with the intent extras and
     * the shared link.
     */
    private lateinit var channelUrl: String

    @Before
    fun startAPlanChat() {
        val koin = GlobalContext.get()
        koin.get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, server.signIn(1))
        // The chat screens take the current user from session preferences rather than from the
        // token, so both are set to user 1.
        koin.get<SessionPreferences>().currentUserId = "1"
        // Creates the channel through the app's own chat API, blocking until it is done, so the
        // list already has a row when a test starts.
        channelUrl = runBlocking { AppComponent.get().chatApi().createChatChannel(CreateChannelBody(102, "link")) }.channelUrl
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theChatsListOpensAChatAndItsInfo() {
        val list = Robolectric.buildActivity(FeverChatsActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rvChats)
        // Rows arrive asynchronously, so the test waits on the main thread until the adapter
        // reports at least one.
        awaitMain { (rows.adapter?.itemCount ?: 0) > 0 }
        // Measuring with 0 (UNSPECIFIED) and laying out into a 1000×2000 frame makes the
        // RecyclerView create its row views.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        val row = rows.getChildAt(0)
        assertEquals("Jazz on the Roof", row.findViewById<TextView>(R.id.tvChatName).text.toString())

        row.performClick()
        val chatIntent = shadowOf(list).nextStartedActivity
        // Checks in one pair that the started screen is ChatActivity and that it carries the
        // channel created in setup.
        assertEquals(ChatActivity::class.java.name to channelUrl, chatIntent.component?.className to chatIntent.getStringExtra("CHANNEL_URL"))

        val chat = Robolectric.buildActivity(ChatActivity::class.java, chatIntent).setup().get()
        // The toolbar title is filled only after the channel loads, so an empty title means "not
        // yet".
        awaitMain { chat.findViewById<TextView>(R.id.tvToolbarTitle).text.isNotEmpty() }
        assertEquals("Jazz on the Roof", chat.findViewById<TextView>(R.id.tvToolbarTitle).text.toString())

        shadowOf(chat).clickMenuItem(R.id.action_info)
        val infoIntent = shadowOf(chat).nextStartedActivity
        val info = Robolectric.buildActivity(ChatInfoActivity::class.java, infoIntent).setup().get()
        val members = info.findViewById<LinearLayout>(R.id.llChatInfoMembers)
        // Member rows are added once the channel's members load, so the test waits for the first
        // child.
        awaitMain { members.childCount > 0 }
        // Compares the channel name and, as a list, the text of every member row. This assumes
        // every child of the members layout is a TextView.
        assertEquals(
            "Jazz on the Roof" to listOf("Ana"),
            info.findViewById<TextView>(R.id.tvChatInfoName).text.toString() to (0 until members.childCount).map { (members.getChildAt(it) as TextView).text.toString() }
        )
    }

    @Test
    fun theFindFriendsScreenKeepsItsChatWhenRecreated() {
        // Built directly from the extras the chat list would pass, rather than by clicking through
        // the list.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent().putExtra("CHANNEL_URL", channelUrl).putExtra("SOURCE", Source.CHAT_LIST)).setup().get()
        awaitMain { chat.findViewById<TextView>(R.id.tvToolbarTitle).text.isNotEmpty() }
        shadowOf(chat).clickMenuItem(R.id.action_share)
        // recreate() destroys the activity and builds a new instance, so what follows runs on the
        // rebuilt screen.
        val findFriends = Robolectric.buildActivity(FindFriendsOrShareActivity::class.java, shadowOf(chat).nextStartedActivity).setup().recreate().get()

        findFriends.findViewById<View>(R.id.btShareLink).performClick()
        // The share intent is wrapped in a chooser, so the real intent is read from its
        // EXTRA_INTENT.
        val share = shadowOf(findFriends).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link is the server's base URL followed by chat/ and the channel URL, so it shows the
        // recreated screen still has the channel.
        assertEquals("${server.baseUrl()}chat/$channelUrl/", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
