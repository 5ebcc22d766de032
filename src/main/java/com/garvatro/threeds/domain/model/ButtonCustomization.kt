/*
 * Describes the look of a challenge-screen button as a background plus a label text style, with
 * preset factories for the action and alternative buttons. The presets fill the background from
 * color and dimension resource IDs and leave the label at TextStyleCustomization defaults. The
 * background and label functions pass the stored object itself to a block supplied by the caller.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.R

data class ButtonCustomization(
    val buttonBackground: BackgroundCustomization,
    val label: TextStyleCustomization
) {

    /**
     * Hands the block this button's own background instance rather than building a new one.
     */
    fun background(function: (BackgroundCustomization) -> Unit) {
        function(buttonBackground)
    }

    fun label(function: (TextStyleCustomization) -> Unit) {
        function(label)
    }

    companion object {
        /**
         * Each background field gets an R resource ID, so the actual colors and sizes come from
         * the app's resources.
         */
        fun actionButton(): ButtonCustomization =
            ButtonCustomization(
                buttonBackground = BackgroundCustomization(
                    backgroundColor = R.color.cko_challenge_action_button_background_color,
                    cornerRadius = R.dimen.cko_challenge_action_button_corner_radius,
                    borderColor = R.color.cko_challenge_action_button_border_color,
                    borderWidth = R.dimen.cko_challenge_action_button_border_width
                ),
                label = TextStyleCustomization()
            )

        /**
         * Same layout as actionButton, but it points at the alternative-button resources.
         */
        fun alternateButton(): ButtonCustomization =
            ButtonCustomization(
                buttonBackground = BackgroundCustomization(
                    backgroundColor = R.color.cko_challenge_alternative_button_background_color,
                    cornerRadius = R.dimen.cko_challenge_alternative_button_corner_radius,
                    borderColor = R.color.cko_challenge_alternative_button_border_color,
                    borderWidth = R.dimen.cko_challenge_alternative_button_border_width
                ),
                label = TextStyleCustomization()
            )
    }
}
