package videocarousel

import com.jalverex.fever.data.model.story.Story

/** One story of the video carousel; only the selected one plays. */
data class VideoItem(val isSelected: Boolean, val story: Story, val recommendationTrackerId: String?)
