/*
 * Shows a pager of video stories with neighbouring pages peeking in, and marks only the current
 * page as selected. setStories builds a fresh adapter with every item unselected, then a
 * page-change callback rebuilds the item list on each page selection and reports the position to
 * pageSelectedListener; item taps go to viewItemClickListener. The pager position alone is what
 * getItemState saves and restoreItemState puts back.
 */
package com.jalverex.fever.home.foryou.ui.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import carousel.ActivityHelper
import carousel.ItemState
import carousel.ViewPagerHelper
import com.jalverex.fever.R
import com.jalverex.fever.data.model.story.Story
import ui.binding.TitledPagerViewBinding
import videocarousel.VideoCarouselAdapter
import videocarousel.VideoItem

class MultipleVideoView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private val binding = TitledPagerViewBinding.bind(
		View.inflate(context, R.layout.view_multiple_video, this)
	)

	var viewItemClickListener: ((story: Story, position: Int) -> Unit)? = null
	var pageSelectedListener: ((position: Int) -> Unit)? = null
	private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

	init {
		orientation = VERTICAL
	}

	/**
	 * The click listener is read when a tap happens, so viewItemClickListener may be set after the
	 * stories.
	 */
	private fun createAdapter(recommendationTrackerId: String?, stories: List<Story>): VideoCarouselAdapter {
		return VideoCarouselAdapter(
			items = stories.map { VideoItem(false, it, recommendationTrackerId) },
			clickListener = { story: Story, position: Int ->
				viewItemClickListener?.invoke(story, position)
			}
		)
	}

	private fun bindStories(trackerId: String?, stories: List<Story>) {
		binding.itemsPager.apply {
			// Turning off clipping lets the neighbouring pages draw outside the pager's padding.
			clipToPadding = false
			clipChildren = false
			val adapter = createAdapter(trackerId, stories)
			this.adapter = adapter
			// The offset is the screen width minus the size_multiple_video_carousel_width and
			// size_2 dimensions; with a 1080 px screen, a 900 px width and a 4 px size_2 the
			// offset is 176 px.
			ViewPagerHelper.setPageOffset(this, ActivityHelper.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.size_multiple_video_carousel_width) - context.resources.getDimensionPixelSize(R.dimen.size_2))
			// The callback of an earlier call is removed first, so calling setStories again does
			// not stack them.
			pageChangeCallback?.let { unregisterOnPageChangeCallback(it) }
			registerOnPageChangeCallback(
				object : ViewPager2.OnPageChangeCallback() {
					override fun onPageSelected(position: Int) {
						super.onPageSelected(position)

						pageSelectedListener?.invoke(position)

						// update adapter keeping only one isSelected
						adapter.submitList(
							ArrayList<VideoItem>().apply {
								// For position 2 of four stories the flags become false, false,
								// true, false.
								stories.forEachIndexed { index, story ->
									add(VideoItem(index == position, story, trackerId))
								}
							}
						)
					}
				}.also { pageChangeCallback = it }
			)
		}
	}

	fun setStories(trackerId: String?, stories: List<Story>) {
		bindStories(trackerId, stories)
	}

	fun restoreItemState(state: Parcelable?) {
		if (state is ItemState) {
			binding.itemsPager.setCurrentItem(state.position, false)
		}
	}

	fun getItemState(): Parcelable {
		return ItemState(binding.itemsPager.currentItem)
	}
}
