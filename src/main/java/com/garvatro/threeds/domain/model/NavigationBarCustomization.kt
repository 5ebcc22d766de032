package com.garvatro.threeds.domain.model

/**
 * Customizes the challenge screen's navigation bar: its background, elevation, heading and button.
 */
data class NavigationBarCustomization(
    var backgroundColor: Int? = null,
    var panelElevation: Int? = null,
    val headingStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val buttonStyleCustomization: ButtonCustomization =
        ButtonCustomization(BackgroundCustomization(), TextStyleCustomization()),
)
