package addon.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Defines text styles for various elements in the AddOnItemRow component.
 *
 * @property titleTextStyle Text style for the item title
 * @property descTextStyle Text style for the item description
 * @property priceTextStyle Text style for the price text
 * @property priceValueFontWeight Font weight for the price value
 * @property errorTextStyle Text style for error messages
 * @property surchargeTextStyle Text style for surcharge text
 */
class AddOnItemStyleTextStyles(
    private val titleTextStyle: TextStyle,
    private val descTextStyle: Int,
    private val priceTextStyle: TextStyle,
    private val priceValueFontWeight: FontWeight,
    private val errorTextStyle: TextStyle,
    private val surchargeTextStyle: TextStyle,
) {
    /**
     * Getter function for the description text style.
     *
     * @return The description text style as Int.
     */
    fun getDescTextStyle(): Int = this.descTextStyle

    /**
     * Getter function for the error text style.
     *
     * @return The error text style as TextStyle.
     */
    fun getErrorTextStyle(): TextStyle = this.errorTextStyle

    /**
     * Getter function for the price text style.
     *
     * @return The price text style as TextStyle.
     */
    fun getPriceTextStyle(): TextStyle = this.priceTextStyle

    /**
     * Getter function for the price value font weight.
     *
     * @return The price value font weight as FontWeight.
     */
    fun getPriceValueFontWeight(): FontWeight = this.priceValueFontWeight

    /**
     * Getter function for the surcharge text style.
     *
     * @return The surcharge text style as TextStyle.
     */
    fun getSurchargeTextStyle(): TextStyle = this.surchargeTextStyle

    /**
     * Getter function for the title text style.
     *
     * @return The title text style as TextStyle.
     */
    fun getTitleTextStyle(): TextStyle = this.titleTextStyle
}
