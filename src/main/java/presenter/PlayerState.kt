package presenter

/** What the video player screen does with its player. */
sealed interface PlayerState {

    /** Load and play the video. */
    data class PlayerStateLoaded(val youtubeId: String, val title: String) : PlayerState

    /** Nothing (more) to play: close the screen. */
    data object PlayerStateFinished : PlayerState
}
