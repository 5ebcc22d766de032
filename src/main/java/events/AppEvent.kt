package events

import com.jalverex.fever.data.model.story.Story

/** What the app posts on its event bus. */
sealed class AppEvent {
    /** A story's page became the one the user sees. */
    data class StoryVisible(val story: Story) : AppEvent()
}
