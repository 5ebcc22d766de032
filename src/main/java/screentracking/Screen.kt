package screentracking

/** A screen whose loading is tracked, by the name it is reported under. */
sealed class Screen(val name: String) {
    data class VideoStory(val title: String) : Screen("video_story")
}
