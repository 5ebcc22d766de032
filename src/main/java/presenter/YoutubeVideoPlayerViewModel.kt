package presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import player.YouTubePlayerState
import youtube.YoutubeVideoPlayerData

/** The video player screen: its title, the video once the player is ready, and the close when it ends. */
class YoutubeVideoPlayerViewModel(private val data: YoutubeVideoPlayerData) : ViewModel() {

    private val toolbarState = MutableLiveData(ToolbarTitleState(data.title))
    private val playerState = MutableLiveData<PlayerState>()

    fun toolbarState(): LiveData<ToolbarTitleState> = toolbarState

    fun playerState(): LiveData<PlayerState> = playerState

    fun onPlayerReady() {
        playerState.value = data.youtubeId?.let { PlayerState.PlayerStateLoaded(it, data.title) }
            ?: PlayerState.PlayerStateFinished
    }

    fun onPlayerStateChanged(state: YouTubePlayerState) {
        if (state == YouTubePlayerState.ENDED) playerState.value = PlayerState.PlayerStateFinished
    }
}
