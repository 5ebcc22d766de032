/*
 * Shows a story card whose muted, looping video fades in once ExoPlayer reports it ready. Setting
 * story binds the image, title and click action; setting videoEnabled starts or stops a player
 * that reads through the app's video cache. The view listens to its own player for buffering,
 * ready and error states, and to the view tree's lifecycle so playback stops when the owner stops.
 */
package com.jalverex.fever.home.foryou.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.jalverex.fever.R
import com.jalverex.fever.data.model.story.Story
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util
import ui.binding.PlanVideoCardBinding
import extensions.setDebouncedClickListener
import component.AppComponent

class VideoView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	CardView(context, attrs, defStyleAttr), Player.EventListener, DefaultLifecycleObserver {

	private val binding = PlanVideoCardBinding.bind(View.inflate(context, R.layout.view_video, this))
	private val imageLoader = AppComponent.get().provideImageLoader()
	private var player: SimpleExoPlayer? = null
	/**
	 * Reads go through the video cache first and fall back to a default data source tagged with
	 * the app's user agent.
	 */
	private var dataSourceFactory = CacheDataSourceFactory(
		AppComponent.get().cacheComponent().getVideoCache(),
		DefaultDataSourceFactory(
			context,
			Util.getUserAgent(context, "com.jalverex.fever")
		)
	)
	var onClickListener: (() -> Unit)? = null

	var videoEnabled = false
		set(value) {
			field = value
			// Setting true while already playing releases the first player before building a
			// second one.
			if (field) startVideo() else stopVideo()
		}

	var story: Story? = null
		set(value) {
			// A null story keeps whatever was bound before.
			field = value
			if (value != null) bindStory(value)
		}

	private fun bindStory(story: Story) {
		// The measured sizes are 0 until the card has been laid out.
		imageLoader.load(
			url = story.thumbNail,
			view = binding.ivPhoto,
			width = binding.cardContainer.measuredWidth,
			height = binding.cardContainer.measuredHeight
		)
		binding.thumbnail?.let {
			imageLoader.load(url = story.thumbNail, view = it)
		}

		binding.ivPhoto.alpha = 1f
		binding.planVideo.alpha = 0f
		binding.title.text = story.title
		binding.cardContainer.setDebouncedClickListener {
			onClickListener?.invoke()
		}
	}

	private fun startVideo() {
		// Nothing happens when there is no story or it has no video URL.
		story?.videoUrl?.also {
			val videoSource: ProgressiveMediaSource =
				ProgressiveMediaSource.Factory(dataSourceFactory)
					.createMediaSource(Uri.parse(it))
			player?.release()
			player = ExoPlayerFactory.newSimpleInstance(context)
			player?.apply {
				// Muted, auto-playing and repeating the one clip, so the card loops silently.
				volume = 0f
				addListener(this@VideoView)
				playWhenReady = true
				repeatMode = Player.REPEAT_MODE_ONE
				setMediaSource(videoSource)
				prepare()
				setVideoTextureView(binding.planVideo)
			}
		}
	}

	override fun onPlayerError(error: ExoPlaybackException?) {
		super.onPlayerError(error)
		// On an error the video is hidden at once, with no fade.
		binding.ivPhoto.alpha = 1f
		binding.planVideo.alpha = 0f
	}

	override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
		super.onPlayerStateChanged(playWhenReady, playbackState)
		when (playbackState) {
			Player.STATE_BUFFERING -> {
				// Buffering fades the video out again over 1000 ms.
				binding.planVideo.animate()
					.alpha(0f)
					.setDuration(1000)
			}

			// Fades the video in over 1000 ms once enough is loaded to play.
			Player.STATE_READY -> {
				binding.planVideo.animate()
					.alpha(1f)
					.setDuration(1000)
			}
		}
	}

	fun stopVideo() {
		player?.stop()
		player?.release()
		binding.planVideo.animate()
			.alpha(0f)
			.setDuration(1000)
			.start()
	}

	init {
		setCardBackgroundColor(context.getColor(android.R.color.transparent))
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Only registers when a lifecycle owner is set on the view tree; without one, onStop never
		// stops playback.
		ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(this)
	}

	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
		stopVideo()
	}

	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
		ViewTreeLifecycleOwner.get(this)?.lifecycle?.removeObserver(this)
	}
}

// The card's still image, under the name this view reads.
private val PlanVideoCardBinding.ivPhoto get() = photo
