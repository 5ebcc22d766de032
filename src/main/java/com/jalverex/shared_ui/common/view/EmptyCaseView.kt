/*
 * Draws an empty or error state: an image, a title, a subtitle and one button, all switched
 * together from a Mode value. setMode picks a text preset and a drawable in one when expression,
 * then sets the image. The three listener setters all attach to the same single button, so
 * whichever is called last wins. ViewMode wraps Mode for screens that go through setViewMode.
 */
package com.jalverex.shared_ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.jalverex.fever.R
import com.jalverex.fever.databinding.ViewEmptyCaseBinding

class EmptyCaseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout's children directly to this view, and the
     * binding reads them from the returned root.
     */
    private val binding: ViewEmptyCaseBinding = ViewEmptyCaseBinding.bind(View.inflate(context, R.layout.view_empty_case, this))

    /**
     * The black background and elevation let the view cover the content behind it.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.color.black)
        elevation = resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
    }

    /**
     * Sets only the texts; setMode sets the image separately.
     */
    private fun bindTexts(@StringRes title: Int, @StringRes subtitle: Int, @StringRes button: Int) {
        binding.title.setText(title)
        binding.subtitle.setText(subtitle)
        binding.button.setText(button)
    }

    private fun showGenericError() = bindTexts(
            title = R.string.error_case__generic__title,
            subtitle = R.string.error_case__generic__subtitle,
            button = R.string.error_case__generic__button)

    private fun showFeedError() = bindTexts(
            title = R.string.feed__error_case__title,
            subtitle = R.string.feed__error_case__description,
            button = R.string.error_case__generic__button)

    private fun showFeedNoData() = bindTexts(
            title = R.string.feed__empty_case__no_data__title,
            subtitle = R.string.empty_case__feed__change_filter__subtitle,
            button = R.string.empty_case__feed__change_filter__button)

    private fun showHeavyLoad() = bindTexts(
            title = R.string.error_case__heavy_load__title,
            subtitle = R.string.error_case__heavy_load__message,
            button = R.string.error_case__heavy_load__cta)

    private fun showBookmarksEmpty() = bindTexts(
            title = R.string.screen__bookmark__emptycase__title,
            subtitle = R.string.screen__bookmark__emptycase__subtitle,
            button = R.string.screen__bookmark__emptycase__button)

    private fun showChatsEmpty() = bindTexts(
            title = R.string.chat_list__empty_view__title,
            subtitle = R.string.chat_list__empty_view__description,
            button = R.string.chat_list__empty_view__button)

    /**
     * Unlike showFeedNoData, this uses the change-filter title, though the subtitle and button are
     * the same.
     */
    private fun showNoData() = bindTexts(
            title = R.string.empty_case__feed__change_filter__title,
            subtitle = R.string.empty_case__feed__change_filter__subtitle,
            button = R.string.empty_case__feed__change_filter__button)

    private fun showTicketsEmpty() = bindTexts(
            title = R.string.empty_case__tickets__title,
            subtitle = R.string.empty_case__tickets__subtitle,
            button = R.string.empty_case__tickets__title)

    /**
     * Passing null removes any listener from the button.
     */
    fun setButtonClickListener(clickListener: OnClickListener?) {
        binding.button.setOnClickListener(clickListener)
    }

    /**
     * Alias for setButtonClickListener, as is setPrimaryActionListener below.
     */
    fun setRetryButtonClickListener(clickListener: OnClickListener?) = setButtonClickListener(clickListener)

    fun setPrimaryActionListener(clickListener: OnClickListener?) = setButtonClickListener(clickListener)

    fun setViewMode(viewMode: ViewMode) = setMode(viewMode.mode)

    /**
     * The when is used as an expression, so it must cover every Mode; adding a Mode without a
     * branch here will not compile.
     */
    fun setMode(mode: Mode) {
        val image = when (mode) {
            Mode.NO_DATA -> {
                showNoData()
                R.drawable.empty_case_no_data
            }
            Mode.FEED_NO_DATA -> {
                showFeedNoData()
                R.drawable.empty_case_no_data
            }
            Mode.FEED_ERROR -> {
                showFeedError()
                R.drawable.ic_stranger_things_queue
            }
            // ERROR, FEED_ERROR and HEAVY_LOAD share the same queue drawable and differ only in
            // their texts.
            Mode.ERROR -> {
                showGenericError()
                R.drawable.ic_stranger_things_queue
            }
            Mode.NO_TICKETS -> {
                showTicketsEmpty()
                R.drawable.ic_emptycase_tickets
            }
            Mode.NO_BOOKMARKS -> {
                showBookmarksEmpty()
                R.drawable.ic_emptycase_favourites
            }
            Mode.NO_CHATS -> {
                showChatsEmpty()
                R.drawable.ic_emptycase_chats
            }
            Mode.HEAVY_LOAD -> {
                showHeavyLoad()
                R.drawable.ic_stranger_things_queue
            }
        }

        binding.image.setImageResource(image)
    }

    /**
     * The states setMode can show; each maps to one text preset and one drawable.
     */
    enum class Mode {
        NO_DATA,
        FEED_NO_DATA,
        FEED_ERROR,
        ERROR,
        NO_TICKETS,
        NO_BOOKMARKS,
        NO_CHATS,
        HEAVY_LOAD,
    }

    /** The view modes that screens ask for, each shown as one [Mode]; the error type's own cases name what failed. */
    sealed class ViewMode(val mode: Mode) {
        object Empty : ViewMode(Mode.NO_DATA)
        object Error : ViewMode(Mode.ERROR)
        object ErrorType : ViewMode(Mode.ERROR) {
            object ERROR : ViewMode(Mode.ERROR)
            object EMPTY : ViewMode(Mode.NO_DATA)
            object NetworkError : ViewMode(Mode.ERROR)
            @JvmField val GENERIC: ViewMode = Error
        }
    }
}
