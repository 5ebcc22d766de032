/*
 * Carries optional text color, font and tint values; every field is nullable and mutable.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class AllStyleCustomization(

    var textColor: Int? = null,

    var textFont: Int? = null,

    var tint: Int? = null
) {
    /**
     * Joins labels from Application.IdcilIvg with each value; a null field prints as the text
     * null.
     */
    override fun toString(): String {
        return Application.IdcilIvg("") +
            "$textColor" +
            Application.IdcilIvg("") +
            textFont +
            Application.IdcilIvg("") +
            tint +
            ""
    }
}
