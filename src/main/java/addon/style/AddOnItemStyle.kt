/*
 * Builds the look of an add-on item row from the current IgniteTheme palette and typography, plus
 * one description color and one description text style taken from ColorResources and
 * StyleResources. The values are grouped into AddOnItemStyleData: a color set, which holds nested
 * switch and ticket-count color sets, and a text-style set. getStyle reads the theme, so it has to
 * run inside composition.
 */
package addon.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import designsystem.ColorResources
import designsystem.StyleResources
import ui.styles.ComponentStyle
import ui.theme.IgniteTheme

object AddOnItemStyle : ComponentStyle<AddOnItemStyleData>() {
    /**
     * The type argument is never read, so every ComponentStyle.Type gets the same style data.
     */
    @Composable
    override fun getStyle(
        type: ComponentStyle.Type
    ): AddOnItemStyleData {
        // descColor and descTextStyle receive Int values from the resource objects, while the
        // other fields take Color, TextStyle or FontWeight values straight from the theme.
        val addonItemStyleData =
            AddOnItemStyleData(
                colors =
                AddOnItemStyleColors(
                    bgColor = IgniteTheme.colors.background,
                    iconColor = IgniteTheme.colors.icon,
                    titleColor = IgniteTheme.colors.textPrimary,
                    descColor = ColorResources.descriptionColor,
                    priceColor = IgniteTheme.colors.textPrimary,
                    switchColors =
                    AddOnItemStyleSwitchColors(
                        thumbBgColor = IgniteTheme.colors.surface,
                        uncheckedTrackColor = IgniteTheme.colors.track(),
                        uncheckedBorderColor = IgniteTheme.colors.border,
                        uncheckedThumbBorderColor = IgniteTheme.colors.border,
                        checkedErrorBgColor = IgniteTheme.colors.errorAccent(),
                        checkedSuccessBgColor = IgniteTheme.colors.successAccent()
                    ),
                    ticketCountColors =
                    AddOnItemStyleTicketCountColors(
                        defaultBgColor = IgniteTheme.colors.surface,
                        defaultTextColor = IgniteTheme.colors.textPrimary,
                        errorBgColor = IgniteTheme.colors.errorBackground(),
                        errorTextColor = IgniteTheme.colors.errorText()
                    ),
                    errorColor = IgniteTheme.colors.errorText(),
                    surchargeColor = IgniteTheme.colors.textPrimary
                ),
                textStyles =
                AddOnItemStyleTextStyles(
                    titleTextStyle = IgniteTheme.typography.title,
                    descTextStyle = StyleResources.descriptionTextStyle,
                    priceTextStyle = IgniteTheme.typography.price(),
                    priceValueFontWeight = FontWeight.Bold,
                    errorTextStyle = IgniteTheme.typography.error(),
                    surchargeTextStyle = IgniteTheme.typography.surcharge()
                )
            )

        return addonItemStyleData
    }

    /**
     * Every AddOnItemStyle reference is equal to any other, because the object has a single
     * instance.
     */
    override fun equals(other: Any?): Boolean = this === other || other is AddOnItemStyle

    /**
     * A fixed hash agrees with equals, since all equal references return the same value.
     */
    override fun hashCode(): Int = 1785256199

    /**
     * The string is constant because the object has no state to print.
     */
    override fun toString(): String = "AddOnItemStyle"
}
