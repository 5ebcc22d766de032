package com.garvatro.threeds.domain.model

/**
 * Customizes the challenge screen's footer: the expand indicator, the labels and the texts.
 */
data class FooterCustomization(
    var expandIndicatorColor: Int? = null,
    val labelStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val textStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
)
