package com.garvatro.threeds.domain.model

abstract class LabelCustomization {

    /**
     * The text color for the label.
     */
    abstract var textColor: Int?

    /**
     * The text font for the label.
     */
    abstract var textFont: Int?
}
