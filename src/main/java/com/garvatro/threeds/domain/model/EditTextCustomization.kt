package com.garvatro.threeds.domain.model

import com.garvatro.threeds.R

/**
 * Customizes the challenge entry box: the typed text and the box's background.
 */
data class EditTextCustomization(
    val input: TextStyleCustomization,
    val editTextBackground: BackgroundCustomization,
) {
    companion object {
        fun default(): EditTextCustomization =
            EditTextCustomization(
                input = TextStyleCustomization(),
                editTextBackground = BackgroundCustomization(
                    borderWidth = R.dimen.cko_challenge_entry_box_border_width
                )
            )
    }
}
