package presenter

/** The title the video player's toolbar shows. */
data class ToolbarTitleState(val title: String)
