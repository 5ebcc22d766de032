/*
 * Screen that plays one YouTube video described by YoutubeVideoPlayerData, which arrives as a
 * Serializable intent extra set by start. The view model is built from that extra on first use,
 * and onCreate sets up the toolbar, registers the player listener and then subscribes to the view
 * model's toolbar and player states. The listener keeps the player once it is ready and forwards
 * state changes to the view model. A loaded state starts the video through YouTubeVideoLoader, and
 * a finished state closes the activity.
 */
package com.jalverex.fever.feature.youtube_video_player.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityYoutubePlayerBinding
import app.extensions.activityViewBinding
import listener.YouTubePlayerListener
import player.YouTubePlayer
import player.YouTubePlayerState
import presenter.PlayerState
import presenter.ToolbarTitleState
import presenter.YoutubeVideoPlayerViewModel
import utils.YouTubeVideoLoader
import youtube.YoutubeVideoPlayerData

class YoutubeVideoPlayerActivity : AppCompatActivity() {

    private val binding by activityViewBinding(ActivityYoutubePlayerBinding::inflate)
    /**
     * Built lazily, so the intent is read only on first access; ViewModelProvider keeps the
     * instance for this activity across configuration changes.
     */
    private val viewModel: YoutubeVideoPlayerViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // API 33 and later use the typed overload; older versions use the untyped one
                    // with a safe cast, so an extra of the wrong type becomes null and reaches the
                    // throw.
                    val data = (
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getSerializableExtra(ARG_YOUTUBE_VIDEO_PLAYER_DATA, YoutubeVideoPlayerData::class.java)
                        } else {
                            intent.getSerializableExtra(ARG_YOUTUBE_VIDEO_PLAYER_DATA) as? YoutubeVideoPlayerData
                        }
                        ) ?: throw RuntimeException("YoutubeVideoPlayerData not found")
                    // The cast holds because the provider below asks this factory only for
                    // YoutubeVideoPlayerViewModel.
                    return YoutubeVideoPlayerViewModel(data) as T
                }
            }
        )[YoutubeVideoPlayerViewModel::class.java]
    }

    /**
     * Null until the listener's onReady fires, so loaded states that arrive before then are
     * dropped.
     */
    private var youTubePlayer: YouTubePlayer? = null

    private val playerListener = object : YouTubePlayerListener {

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: YouTubePlayerState) {
            viewModel.onPlayerStateChanged(state)
        }

        override fun onReady(youTubePlayer: YouTubePlayer) {
            // Stored before onPlayerReady is called, so a loaded state emitted in response already
            // finds the player set.
            this@YoutubeVideoPlayerActivity.youTubePlayer = youTubePlayer
            viewModel.onPlayerReady()
        }
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupPlayerView()
        // This is the first direct use of viewModel in onCreate, which triggers the factory and
        // the intent read.
        observeViewModel()
    }

    override fun onDestroy() {
        binding.youtubePlayerView.let { lifecycle.d(it); it.f() }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes the screen, and the event is still passed on to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    // endregion

    // region Setup

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            v(true)
            x(true)
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        viewModel.toolbarState().observe(this, ::manageToolbarState)
        viewModel.playerState().observe(this, ::manageYoutubePlayerState)
    }

    private fun setupPlayerView() {
        binding.youtubePlayerView.let { view ->
            lifecycle.a(view)
            view.c(playerListener)
        }
    }

    // endregion

    private fun manageToolbarState(state: ToolbarTitleState) {
        binding.title.text = state.title
    }

    private fun manageYoutubePlayerState(state: PlayerState) {
        when (state) {
            is PlayerState.PlayerStateLoaded -> youTubePlayer?.let {
                YouTubeVideoLoader.load(
                    it,
                    lifecycle,
                    state.youtubeId,
                    state.title
                )
            }
            // Finished playback closes the activity.
            PlayerState.PlayerStateFinished -> finish()
        }
    }

    companion object {

        private const val ARG_YOUTUBE_VIDEO_PLAYER_DATA = "arg_youtube_video_player_data"

        /**
         * Stores the data under the same key that the view model factory reads back.
         */
        private fun createIntent(
            context: Context,
            data: YoutubeVideoPlayerData
        ): Intent {
            return Intent(context, YoutubeVideoPlayerActivity::class.java).apply {
                putExtra(ARG_YOUTUBE_VIDEO_PLAYER_DATA, data)
            }
        }

        /**
         * Entry point for opening the player; the data travels through the intent as a
         * Serializable extra.
         */
        fun start(
            context: Context,
            data: YoutubeVideoPlayerData
        ) {
            context.startActivity(createIntent(context, data))
        }
    }
}
