/*
 * Plays one story's video on a full-screen page with a blurred thumbnail behind it, a poster icon
 * and name, a progress bar and a close button. The owner must call setStory and setListener before
 * the view is created. onViewCreated builds everything, including the player, only when a story is
 * set. play, pause and pausePlayback are driven by the activity and by setUserVisibleHint, while
 * onPlayerStateChanged starts the progress bar, hides the background on the ready state, and
 * reports ready and ended through VideoStoryListener. isPrepared ties these together: each pause
 * clears it and starting the progress bar sets it, so a ready state after a pause restarts
 * progress and only a started story can advance.
 */
package com.jalverex.fever.plans.ui.fragment

import analytics.TrackerDispatcherProvider
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.jalverex.fever.R
import com.jalverex.fever.data.model.story.Story
import com.jalverex.shared_ui.base.BaseFragment
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import databinding.FragmentVideoStoryBinding
import di.AppDependencies
import events.AppEvent
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import screentracking.Screen
import screentracking.ScreenTracker
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import viewbinding.fragmentViewBinding
import viewbinding.runWithView

class VideoStoryFragment : BaseFragment(), Player.EventListener {

    /* Views */
    private val binding by fragmentViewBinding(FragmentVideoStoryBinding::inflate)

    /* Data */
    private var story: Story? = null
    private var listener: VideoStoryListener? = null
    private var player: SimpleExoPlayer? = null
    private var isPrepared = false

    private val tracker: ScreenTracker = TrackerDispatcherProvider.getInstance().screenTracker()

    /**
     * Uses an empty title when no story is set, so tracking never needs a story.
     */
    private fun createViewEvent(): Screen.VideoStory = Screen.VideoStory(story?.title.orEmpty())

    /**
     * Sets the story that the fragment uses to fill the UI
     */
    fun setStory(story: Story) {
        this.story = story
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        tracker.onScreenCreated(createViewEvent())
        return binding.root
    }

    override fun onDestroy() {
        player?.N()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing the field makes later play, pause and pausePlayback calls do nothing until a
        // new view builds a new player.
        player?.N()
        player = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        story?.let { story ->
            // Setting background image
            AppDependencies.get().imageLoader().loadImage(
                story.thumbNail,
                binding.ivBackground,
                200,
                400,
                transformation = ImageLoader.Transformation.BLUR
            )
            // Setting poster image
            AppDependencies.get().imageLoader().loadImage(
                story.thumbNail,
                binding.ivIcon,
                100,
                100
            )

            // Setting poster's name
            binding.posterTextView.text = story.posterName
            // Setting poster's ring color
            val posterBorderColor = story.ringColor?.let { Color.parseColor(it) } ?: ContextCompat.getColor(
                view.context, R.color.ariel
            )
            binding.ivIcon.setBorderColor(posterBorderColor)
            // Setting progress color
            binding.storyProgress.setProgressBarColor(posterBorderColor)
            binding.closeButton.setOnClickListener { activity?.onBackPressed() }
            // Initializing the player
            val player = ExoPlayerFactory.newSimpleInstance(requireNotNull(context))
            this.player = player
            player?.E(this)
            val userAgent = Util.getUserAgent(requireNotNull(context), "com.example.player")
            val dataSourceFactory = DefaultDataSourceFactory(requireNotNull(context), userAgent)
            // Wraps the network source with the shared video cache, so a story watched again can
            // be read from the cache.
            val cacheDataSourceFactory =
                CacheDataSourceFactory(
                    AppDependencies.get().videoCacheProvider().cache(),
                    dataSourceFactory
                )
            val videoUrl = story.videoUrl
            // A story without videoUrl gets a player with no media, so it never reports the ready
            // or ended state and never advances on its own.
            if (videoUrl != null) {
                val videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(Uri.parse(videoUrl))
                player?.L(videoSource)
            }
            player?.U(binding.videoPlayer)
            // Dispatching resume event
            if (userVisibleHint) {
                play()
            }
        }
    }

    /**
     * Stops playback and rewinds the video to the start
     */
    fun pausePlayback() {
        player?.k(0)
        player?.Q(false)
        isPrepared = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before the view or player exists, which is why pause goes through
        // runWithView and play relies on the nullable player.
        if (!isVisibleToUser) {
            pause()
            return
        }
        story?.let {
            AppDependencies.get().eventBus().post(AppEvent.StoryVisible(it))
        }
        play()
    }

    /**
     * Pauses the video and cleans the story progress
     */
    fun pause() {
        // Cleared so the next ready state with playWhenReady restarts the progress bar after the
        // reset below.
        isPrepared = false
        player?.Q(false)
        runWithView {
            binding.storyProgress.reset()
        }
    }

    /**
     * Resumes the video from its current position
     */
    fun play() {
        // Does nothing until onViewCreated has made a player.
        player?.let {
            it.k(it.b())
            it.Q(true)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            // Ready
            3 -> {
                // Runs each time the player reports this state, not only the first time.
                tracker.onScreenReady(createViewEvent())
                // Only the first ready state after a pause or rewind starts the progress bar and
                // notifies the listener; after buffering mid-play isPrepared is still true, so the
                // progress goes on instead of restarting.
                if (playWhenReady && !isPrepared) {
                    isPrepared = playWhenReady
                    player?.let {
                        binding.storyProgress.setDuration(it.H())
                        binding.storyProgress.play()
                    }
                    listener?.onVideoReady()
                }
                // Dismissing the background image
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(100)
                    if (binding.ivBackground.visibility == View.VISIBLE) {
                        binding.ivBackground.animation = AnimationUtils.loadAnimation(
                            binding.ivBackground.context, android.R.anim.fade_out
                        )
                        binding.ivBackground.visibility = View.INVISIBLE
                    }
                }
            }
            // Ended
            4 -> {
                // pausePlayback clears isPrepared before onNextStory, so a repeated ended report
                // for the same playback is ignored.
                if (isPrepared) {
                    pausePlayback()
                    listener?.onNextStory()
                }
            }
            // Buffering
            2 -> runWithView { binding.ivBackground.visibility = View.VISIBLE }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException?) {
        super.onPlayerError(error)
        // An error shows the blurred thumbnail again, as buffering does, but never advances the
        // story.
        runWithView { binding.ivBackground.visibility = View.VISIBLE }
    }

    /**
     * Kept only in a plain field, so a recreated fragment needs it set again, which
     * createFragments does.
     */
    fun setListener(listener: VideoStoryListener?) {
        this.listener = listener
    }

    /**
     * StoryActivity implements this; its onNextStory moves the pager or finishes, and its
     * onVideoReady does nothing.
     */
    interface VideoStoryListener {
        fun onVideoReady()

        fun onNextStory()
    }
}
