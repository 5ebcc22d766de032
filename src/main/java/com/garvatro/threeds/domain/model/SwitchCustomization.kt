/*
 * Holds optional text color, font and thumb color for a switch; equality, hashing and the text
 * form all use these three properties, so instances with equal settings compare and hash alike.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * Data value object used to customize the text color, text font and thumb color of a switch.
 */
data class SwitchCustomization(
        override var textColor: Int? = null,
        override var textFont: Int? = null,
        var thumbColor: Int? = null
) : LabelCustomization() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchCustomization) return false
        return (textColor == other.textColor
                && textFont == other.textFont
                && thumbColor == other.thumbColor)
    }

    /**
     * Nulls count as 0 and an Int hashes to itself, so colors 1, font 2 and thumb null give 1,
     * then 33, then 1023.
     */
    override fun hashCode(): Int {
        var result = textColor?.hashCode() ?: 0
        result = 31 * result + (textFont?.hashCode() ?: 0)
        result = 31 * result + (thumbColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Application.IdcilIvg("") + textColor +
                Application.IdcilIvg("") + textFont +
                Application.IdcilIvg("") + thumbColor + ""
    }
}
