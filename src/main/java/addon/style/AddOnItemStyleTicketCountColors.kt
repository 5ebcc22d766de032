package addon.style

import androidx.compose.ui.graphics.Color

/**
 * Defines colors for the ticket count display.
 *
 * @property defaultBgColor Background color for normal ticket count display
 * @property defaultTextColor Text color for normal ticket count display
 * @property errorBgColor Background color when ticket count is in error state
 * @property errorTextColor Text color when ticket count is in error state
 */
class AddOnItemStyleTicketCountColors(
    private val defaultBgColor: Color,
    private val defaultTextColor: Color,
    private val errorBgColor: Color,
    private val errorTextColor: Color,
) {
    /**
     * Only the default colors have getters. The error colors are reachable only through equals,
     * hashCode and toString.
     */
    fun getDefaultBgColor(): Color = this.defaultBgColor

    fun getDefaultTextColor(): Color = this.defaultTextColor

    /**
     * All four colors take part in equality, including the error pair that has no getter.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (
                other is AddOnItemStyleTicketCountColors &&
                    this.defaultBgColor == other.defaultBgColor &&
                    this.defaultTextColor == other.defaultTextColor &&
                    this.errorBgColor == other.errorBgColor &&
                    this.errorTextColor == other.errorTextColor
            )

    /**
     * Four-field fold with multiplier 31, in the same order as equals, so equal instances give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = this.defaultBgColor.hashCode()
        result = 31 * result + this.defaultTextColor.hashCode()
        result = 31 * result + this.errorBgColor.hashCode()
        result = 31 * result + this.errorTextColor.hashCode()
        return result
    }

    /**
     * Includes the error colors so they can be checked while debugging.
     */
    override fun toString(): String =
        "AddOnItemStyleTicketCountColors(" +
            "defaultBgColor=${this.defaultBgColor}, " +
            "defaultTextColor=${this.defaultTextColor}, " +
            "errorBgColor=${this.errorBgColor}, " +
            "errorTextColor=${this.errorTextColor}" +
            ")"
}
