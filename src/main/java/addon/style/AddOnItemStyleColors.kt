package addon.style

import androidx.compose.ui.graphics.Color

/**
 * Contains color definitions for the AddOnsItemRow component.
 *
 * @property bgColor Background color of the item row
 * @property iconColor Color for quantity change indicator icons (+/-)
 * @property titleColor Color for the item title text
 * @property descColor Color for the item description text
 * @property priceColor Color for the price text
 * @property switchColors Color configuration for switch components
 * @property ticketCountColors Color configuration for ticket count display
 * @property errorColor Color for error messages related to this item
 * @property surchargeColor Color for surcharge text display
 */
class AddOnItemStyleColors(
    private val bgColor: Color,
    private val iconColor: Color,
    private val titleColor: Color,
    private val descColor: Int,
    private val priceColor: Color,
    private val switchColors: AddOnItemStyleSwitchColors,
    private val ticketCountColors: AddOnItemStyleTicketCountColors,
    private val errorColor: Color,
    private val surchargeColor: Color,
) {
    /**
     * Getter function for the background color.
     *
     * @return The background color as Color object.
     */
    fun getBgColor(): Color = this.bgColor

    /**
     * Getter function for the description color.
     *
     * @return The description color as Int.
     */
    fun getDescColor(): Int = this.descColor

    /**
     * Getter function for the error color.
     *
     * @return The error color as Color object.
     */
    fun getErrorColor(): Color = this.errorColor

    /**
     * Getter function for the icon color.
     *
     * @return The icon color as Color object.
     */
    fun getIconColor(): Color = this.iconColor

    /**
     * Getter function for the price color.
     *
     * @return The price color as Color object.
     */
    fun getPriceColor(): Color = this.priceColor

    /**
     * Getter function for the surcharge color.
     *
     * @return The surcharge color as Color object.
     */
    fun getSurchargeColor(): Color = this.surchargeColor

    /**
     * Getter function for the AddOnItem switch component colors.
     *
     * @return The AddOnItemStyleSwitchColors as AddOnItemStyleSwitchColors object.
     */
    fun getSwitchColors(): AddOnItemStyleSwitchColors = this.switchColors

    /**
     * Getter function for the AddOnItem ticket count display component colors.
     *
     * @return The AddOnItemStyleTicketCountColors as AddOnItemStyleTicketCountColors object.
     */
    fun getTicketCountColors(): AddOnItemStyleTicketCountColors = this.ticketCountColors

    /**
     * Getter function for the title color.
     *
     * @return The title color as Color object.
     */
    fun getTitleColor(): Color = this.titleColor

    /**
     * Compares all nine fields, including the two nested color classes. The nested classes need
     * their own value equality, or two rows with identical colors would compare unequal.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            (
                other is AddOnItemStyleColors &&
                    this.bgColor == other.bgColor &&
                    this.iconColor == other.iconColor &&
                    this.titleColor == other.titleColor &&
                    this.descColor == other.descColor &&
                    this.priceColor == other.priceColor &&
                    this.switchColors == other.switchColors &&
                    this.ticketCountColors == other.ticketCountColors &&
                    this.errorColor == other.errorColor &&
                    this.surchargeColor == other.surchargeColor
            )

    /**
     * Standard 31-multiplier fold over the same fields, in the same order as equals, so equal
     * instances hash equally. Adding a field means adding it to equals, hashCode and toString
     * together. Overflow just wraps, as Int arithmetic does.
     */
    override fun hashCode(): Int {
        var result = this.bgColor.hashCode()
        result = 31 * result + this.iconColor.hashCode()
        result = 31 * result + this.titleColor.hashCode()
        // descColor is an Int resource value, so its hash is the value itself.
        result = 31 * result + this.descColor.hashCode()
        result = 31 * result + this.priceColor.hashCode()
        result = 31 * result + this.switchColors.hashCode()
        result = 31 * result + this.ticketCountColors.hashCode()
        result = 31 * result + this.errorColor.hashCode()
        result = 31 * result + this.surchargeColor.hashCode()
        return result
    }

    /**
     * Lists every field, including private ones that have no getter here.
     */
    override fun toString(): String =
        "AddOnItemStyleColors(" +
            "bgColor=${this.bgColor}, " +
            "iconColor=${this.iconColor}, " +
            "titleColor=${this.titleColor}, " +
            "descColor=${this.descColor}, " +
            "priceColor=${this.priceColor}, " +
            "switchColors=${this.switchColors}, " +
            "ticketCountColors=${this.ticketCountColors}, " +
            "errorColor=${this.errorColor}, " +
            "surchargeColor=${this.surchargeColor}" +
            ")"
}
