/*
 * Holds only optional text color and font and compares and hashes on those two, so it never equals
 * a TextCustomization or SwitchCustomization even when their values match.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * Data value object used to customize the color and font of a certain text.
 */
data class TextStyleCustomization(override var textColor: Int? = null,
                                  override var textFont: Int? = null) : LabelCustomization() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyleCustomization) return false
        if (textColor != other.textColor) return false
        if (textFont != other.textFont) return false
        return true
    }

    /**
     * With textColor 5 and textFont null, the hash is 31*5+0 = 155; overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = textColor?.hashCode() ?: 0
        result = 31 * result + (textFont?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Application.IdcilIvg("") + textColor +
                Application.IdcilIvg("") + textFont + ""
    }
}
