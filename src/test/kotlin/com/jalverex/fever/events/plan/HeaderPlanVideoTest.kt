package com.jalverex.fever.events.plan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.events.plan.ui.view.detail.HeaderPlanView
import com.jalverex.fever.feature.youtube_video_player.ui.activity.YoutubeVideoPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The plan header's video icon opens the plan's video in the player screen, under the plan's title. */
@RunWith(RobolectricTestRunner::class)
class HeaderPlanVideoTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theVideoIconOpensThePlansVideoUnderItsTitle() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val header = HeaderPlanView(host).also { host.setContentView(it) }
        header.trackPlanSelection(Plan(title = "Candlelight: Vivaldi", youtubeId = "dQw4w9WgXcQ"), 0, "plan_detail")
        header.findViewById<View>(R.id.ivCircleVideo).performClick()

        val started = shadowOf(host).nextStartedActivity
        assertEquals(YoutubeVideoPlayerActivity::class.java.name, started.component?.className)
        val player = Robolectric.buildActivity(YoutubeVideoPlayerActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Candlelight: Vivaldi", player.findViewById<TextView>(R.id.title).text.toString())
    }
}
