package addon.style

/**
 * Main data class that contains all styling information for the AddOnItemRow component.
 *
 * @property colors Color configuration for various elements of the addon item
 * @property textStyles Text style configuration for various text elements of the addon item
 */
class AddOnItemStyleData(
    private val colors: AddOnItemStyleColors,
    private val textStyles: AddOnItemStyleTextStyles,
) {
    /**
     * Getter function for the AddOnItem component colors.
     *
     * @return The AddOnItemStyleColors as AddOnItemStyleColors object.
     */
    fun getColors(): AddOnItemStyleColors = this.colors

    /**
     * Getter function for the AddOnItem component text styles.
     *
     * @return The AddOnItemStyleTextStyles as AddOnItemStyleTextStyles object.
     */
    fun getTextStyles(): AddOnItemStyleTextStyles = this.textStyles

    /**
     * Delegates to the colors and text styles. AddOnItemStyleTextStyles has no equals override, so
     * two data objects with distinct text style instances compare unequal even when their contents
     * match.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is AddOnItemStyleData && this.colors == other.colors && this.textStyles == other.textStyles)

    /**
     * Worked case: colors hash 2 and text styles hash 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int = 31 * this.colors.hashCode() + this.textStyles.hashCode()

    /**
     * Nested objects print through their own toString. Text styles print with the default identity
     * form.
     */
    override fun toString(): String = "AddOnItemStyleData(colors=${this.colors}, textStyles=${this.textStyles})"
}
