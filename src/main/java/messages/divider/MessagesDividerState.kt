/*
 * Holds the text, colours and text style for a messages divider, with factories that take colours
 * from the theme. StateBuilder collects fields by copying the immutable state. The companion
 * factories resolve colour resources through a Context and leave text as the empty default.
 */
package messages.divider

import android.content.Context
import androidx.core.content.ContextCompat
import graphics.ColorUtils
import theme.Colors
import theme.TextStyles

data class MessagesDividerState(
    val text: String = "",
    val dividerColor: Int? = null,
    val textColor: Int? = null,
    val textStyle: Int? = null,
) {

    class StateBuilder {
        /**
         * Starts from the all-default state. Each setter swaps in a copy with one field changed,
         * so build returns everything set so far.
         */
        private var state: MessagesDividerState = MessagesDividerState()

        fun build() = state

        fun dividerColor(dividerColor: Int): StateBuilder {
            state = state.copy(dividerColor = dividerColor)
            return this
        }

        fun textColor(textColor: Int): StateBuilder {
            state = state.copy(textColor = textColor)
            return this
        }

        fun textStyle(textStyle: Int): StateBuilder {
            state = state.copy(textStyle = textStyle)
            return this
        }
    }

    companion object {

        /**
         * A non-null dividerColor is used for both the line and the text. With null, the line
         * takes the theme divider colour and the text takes primary text colour at 0.65 alpha.
         */
        fun createDefault(
            dividerColor: Int?,
            context: Context,
        ): MessagesDividerState =
            StateBuilder()
                .textStyle(TextStyles.dividerDefault)
                .dividerColor(dividerColor ?: ContextCompat.getColor(context, Colors.divider))
                .textColor(
                    dividerColor ?: ColorUtils.withAlpha(ContextCompat.getColor(context, Colors.textPrimary), 0.65f),
                ).build()

        /**
         * Takes no caller colour. It always uses the secondary divider colour, primary text at
         * 0.65 alpha and the alternative text style.
         */
        fun createAlternative(
            context: Context,
        ): MessagesDividerState =
            StateBuilder()
                .textStyle(TextStyles.dividerAlternative)
                .dividerColor(ContextCompat.getColor(context, Colors.dividerSecondary))
                .textColor(ColorUtils.withAlpha(ContextCompat.getColor(context, Colors.textPrimary), 0.65f))
                .build()
    }
}
