/*
 * Shows a swipeable, full-screen sequence of video stories passed in through start, one
 * VideoStoryFragment page per story, and keeps the screen on while it is open. onCreate reads the
 * story list and start index from the intent and builds the fragments before the adapter, so
 * getItem can index them. It then wires the buttons, page callbacks and touch tracking.
 * currentPosition is updated by onPageSelected, and pause, play, the deeplink button and both
 * navigation buttons all act on it. Each fragment calls back through VideoStoryListener, and
 * onNextStory advances the pager or calls finish when the last story is current.
 */
package com.jalverex.fever.plans.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.jalverex.fever.R
import com.jalverex.fever.data.model.story.Story
import com.jalverex.fever.deeplink.model.Deeplink
import com.jalverex.fever.plans.ui.fragment.VideoStoryFragment
import databinding.ActivityStoryBinding
import navigation.MainNavigatorProvider
import origin.NavigationSource
import viewbinding.viewBinding
import java.io.Serializable
import kotlin.math.abs

class StoryActivity : BaseActivity(), VideoStoryFragment.VideoStoryListener {

    /* Views */
    private val binding by viewBinding(ActivityStoryBinding::inflate)

    /* Data */
    private lateinit var storyAdapter: StoryPagerAdapter
    /**
     * Index into both stories and fragments for the page on screen; it starts from the intent
     * extra and follows onPageSelected.
     */
    private var currentPosition = 0
    /**
     * True from ACTION_DOWN until the next event that is neither down nor move; onPageScrolled
     * only pauses mid-scroll while this holds, so page changes made by the buttons do not pause.
     */
    private var isDragging = false
    /**
     * Start of the current gesture; ACTION_MOVE compares the finger position against these to pick
     * the direction mode.
     */
    private var touchStartY = 0f
    private var touchStartX = 0f

    /**
     * Kept in the same order and size as stories, so one index serves both lists and getCount.
     */
    private val fragments: MutableList<VideoStoryFragment> = ArrayList()

    private val stories: MutableList<Story> = ArrayList()

    /**
     * Creates one fragment for each story; after a recreation the page the fragment manager restored is
     * reused, since the pager shows that one and never asks getItem for it
     */
    private fun createFragments() {
        for (story in stories) {
            // Matches the tag FragmentPagerAdapter gives its pages, view id plus item id (the
            // position by default), with fragments.size as the position of this story, e.g. the
            // third story looks up "android:switcher:<id>:2".
            val restored = supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:${fragments.size}")
            // A restored fragment still gets its story and listener set again, because the
            // fragment keeps them only in plain fields that are not saved.
            val fragment = ((restored as? VideoStoryFragment) ?: VideoStoryFragment()).apply {
                setStory(story)
                setListener(this@StoryActivity)
            }
            fragments.add(fragment)
        }
    }

    override fun onVideoReady() {}

    override fun onCreate(bundle: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(bundle)
        setContentView(R.layout.activity_story)
        // Expects the extra put by start; a missing extra makes the cast fail, and an empty list
        // leaves nothing for the later fragments[currentPosition] calls.
        stories.addAll(intent.getSerializableExtra(EXTRA_STORY_KEY) as List<Story>)
        // Must run before the adapter is set, because getItem and getCount read fragments
        // directly.
        createFragments()
        currentPosition = intent.getIntExtra(EXTRA_STORY_POSITION, 0)
        storyAdapter = StoryPagerAdapter(supportFragmentManager)
        with(binding.viewPager) {
            adapter = storyAdapter
            currentItem = currentPosition
        }

        binding.nextButton.setOnClickListener {
            onNextStory()
        }

        binding.previousButton.setOnClickListener {
            goToPrevious()
        }

        binding.deeplinkButton.setOnClickListener {
            // Stops and rewinds the current video before leaving for the deeplink target.
            fragments[currentPosition].pausePlayback()
            MainNavigatorProvider.getInstance().openDeeplink(
                this,
                Deeplink(stories[currentPosition].deeplinkUrl).uri,
                NavigationSource.SOURCE_STORIES.value
            )
        }
        // Listens to view pager changes on scrolling
        binding.viewPager.addOnPageChangeListener(object : ViewPager.j_2 {
            override fun onPageScrollStateChanged(page: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // A zero pixel offset means the pager has settled on a page, so the current story
                // resumes; a nonzero offset pauses it only during a user drag.
                if (positionOffsetPixels == 0) {
                    fragments[currentPosition].play()
                } else if (isDragging) {
                    fragments[currentPosition].pause()
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps currentPosition in step with the pager for every other handler.
                currentPosition = position
                if (currentPosition == 0) {
                    binding.storyProgress.setDirectionMode(2)
                }
            }
        })
        // Listens to the view pager changes on touch events to track the direction on which the user is going
        binding.viewPager.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    touchStartY = motionEvent.y
                    touchStartX = motionEvent.x
                }
                MotionEvent.ACTION_MOVE -> {
                    when {
                        // A mostly vertical move only changes the mode when it goes downward; a
                        // mostly horizontal leftward move picks mode 2, and a rightward one picks
                        // mode 1 unless on the first page. E.g. start (100,100), now (60,110): 10
                        // < 40 and 100 > 60, so mode 2.
                        abs(touchStartY - motionEvent.y) > abs(touchStartX - motionEvent.x) -> {
                            if (touchStartY < motionEvent.y) {
                                binding.storyProgress.setDirectionMode(4)
                            }
                        }
                        touchStartX > motionEvent.x -> binding.storyProgress.setDirectionMode(
                            2
                        )
                        currentPosition > 0 -> binding.storyProgress.setDirectionMode(
                            1
                        )
                    }
                }
                else -> {
                    // Any other action, including up and cancel, ends the drag.
                    isDragging = false
                }
            }
            // Passes the event on so the pager still scrolls; true is returned only when the view
            // is null.
            view?.onTouchEvent(motionEvent) ?: true
        }
    }

    override fun onPause() {
        super.onPause()
        // Like every fragments[currentPosition] call, this needs at least one story.
        fragments[currentPosition].pause()
    }

    override fun onResume() {
        super.onResume()
        fragments[currentPosition].play()
    }

    override fun onNextStory() {
        // Closes the viewer when the last story ends
        if (currentPosition >= stories.size - 1) {
            finish()
        }
        binding.viewPager.currentItem = currentPosition + 1
    }

    private fun goToPrevious() {
        // Nothing happens on the first page.
        if (currentPosition == 0) {
            return
        }
        binding.viewPager.currentItem = currentPosition - 1
    }

    private inner class StoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm
    ) {
        /**
         * Returns the prebuilt fragment instead of a new one, so getItem and createFragments must
         * agree on the order.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    companion object {

        private const val EXTRA_STORY_POSITION = "EXTRA_STORY_POSITION"
        private const val EXTRA_STORY_KEY = "EXTRA_STORY_KEY"

        /**
         * The list must be Serializable at runtime for the cast to succeed, and position should be
         * a valid index into stories.
         */
        fun start(context: Context, position: Int, stories: List<Story>) {
            val starter = Intent(context, StoryActivity::class.java)
            starter.putExtra(EXTRA_STORY_POSITION, position)
            starter.putExtra(EXTRA_STORY_KEY, stories as Serializable)
            context.startActivity(starter)
        }
    }
}
