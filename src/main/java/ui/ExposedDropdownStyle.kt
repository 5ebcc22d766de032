/*
 * Value holder for an optional input style and dropdown-menu style, compared, hashed and printed
 * by both parts.
 */
package ui

import dropdown.ActivityHelper
import dropdown.PaymentEvent

/**
 * Style of an exposed dropdown: its input and its dropdown menu.
 */
class ExposedDropdownStyle(val input: ActivityHelper? = null, val dropdownMenu: PaymentEvent? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExposedDropdownStyle) return false

        if (input != other.input) return false
        if (dropdownMenu != other.dropdownMenu) return false

        return true
    }

    /**
     * Null parts count as 0, so a style with neither part, such as ExposedDropdownStyle(), hashes
     * to 0.
     */
    override fun hashCode(): Int {
        var result = input?.hashCode() ?: 0
        result = 31 * result + (dropdownMenu?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExposedDropdownStyle(input=$input, dropdownMenu=$dropdownMenu)"
    }
}
