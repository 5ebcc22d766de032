package addon.style

import androidx.compose.ui.graphics.Color

/**
 * Defines colors for the switch component in an AddOnItemRow.
 *
 * @property thumbBgColor Background color of the switch thumb
 * @property uncheckedTrackColor Track color of the switch when unchecked
 * @property uncheckedBorderColor Border color of the switch track when unchecked
 * @property uncheckedThumbBorderColor Border color of the switch thumb when unchecked
 * @property checkedErrorBgColor Color of the switch track when checked with error state
 * @property checkedSuccessBgColor Color of the switch track when checked with success state
 */
class AddOnItemStyleSwitchColors(
    private val thumbBgColor: Color,
    private val uncheckedTrackColor: Color,
    private val uncheckedBorderColor: Color,
    private val uncheckedThumbBorderColor: Color,
    private val checkedErrorBgColor: Color,
    private val checkedSuccessBgColor: Color,
) {
    /**
     * Getter function for the checked error background color.
     *
     * @return The checked error background color as Color object.
     */
    fun getCheckedErrorBgColor(): Color = this.checkedErrorBgColor

    /**
     * Getter function for the checked success background color.
     *
     * @return The checked success background color as Color object.
     */
    fun getCheckedSuccessBgColor(): Color = this.checkedSuccessBgColor

    /**
     * Getter function for the thumb background color.
     *
     * @return The thumb background color as Color object.
     */
    fun getThumbBgColor(): Color = this.thumbBgColor

    /**
     * Getter function for the unchecked border color.
     *
     * @return The unchecked border color as Color object.
     */
    fun getUncheckedBorderColor(): Color = this.uncheckedBorderColor

    /**
     * Getter function for the unchecked thumb border color.
     *
     * @return The unchecked thumb border color as Color object.
     */
    fun getUncheckedThumbBorderColor(): Color = this.uncheckedThumbBorderColor

    /**
     * Getter function for the unchecked track color.
     *
     * @return The unchecked track color as Color object.
     */
    fun getUncheckedTrackColor(): Color = this.uncheckedTrackColor

    /**
     * Value equality over all six switch colors, so a switch styled the same way from a fresh
     * theme read still compares equal to the previous one.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (
                other is AddOnItemStyleSwitchColors &&
                    this.thumbBgColor == other.thumbBgColor &&
                    this.uncheckedTrackColor == other.uncheckedTrackColor &&
                    this.uncheckedBorderColor == other.uncheckedBorderColor &&
                    this.uncheckedThumbBorderColor == other.uncheckedThumbBorderColor &&
                    this.checkedErrorBgColor == other.checkedErrorBgColor &&
                    this.checkedSuccessBgColor == other.checkedSuccessBgColor
            )

    /**
     * Folds the fields in declaration order with multiplier 31, matching the fields in equals.
     * Keep equals, hashCode and toString in step when adding a color.
     */
    override fun hashCode(): Int {
        var result = this.thumbBgColor.hashCode()
        result = 31 * result + this.uncheckedTrackColor.hashCode()
        result = 31 * result + this.uncheckedBorderColor.hashCode()
        result = 31 * result + this.uncheckedThumbBorderColor.hashCode()
        result = 31 * result + this.checkedErrorBgColor.hashCode()
        result = 31 * result + this.checkedSuccessBgColor.hashCode()
        return result
    }

    /**
     * Prints all six colors for debugging, since the fields are private.
     */
    override fun toString(): String =
        "AddOnItemStyleSwitchColors(" +
            "thumbBgColor=${this.thumbBgColor}, " +
            "uncheckedTrackColor=${this.uncheckedTrackColor}, " +
            "uncheckedBorderColor=${this.uncheckedBorderColor}, " +
            "uncheckedThumbBorderColor=${this.uncheckedThumbBorderColor}, " +
            "checkedErrorBgColor=${this.checkedErrorBgColor}, " +
            "checkedSuccessBgColor=${this.checkedSuccessBgColor}" +
            ")"
}
