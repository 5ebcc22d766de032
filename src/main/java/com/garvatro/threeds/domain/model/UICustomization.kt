/*
 * Holds the style settings for each part of a challenge screen and lets callers change them in
 * place through lambda blocks. Each property starts from a default instance, and each
 * per-component function runs its block on that same instance instead of building a new one. The
 * all function fills a temporary AllStyleCustomization, then copies each value that was set onto
 * many components at once. Component calls made after all therefore override the shared values,
 * and component calls made before it can be overwritten by them.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.R

/**
 * Because this is a data class, copy() copies references only, so a copy shares the same nested
 * customization objects, and a builder call on either instance changes both.
 */
data class UICustomization(
    val navigationBarCustomization: NavigationBarCustomization = NavigationBarCustomization(),
    val informationHeaderStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val informationTextStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val entryLabelStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val whitelistLabelStyleCustomization: SwitchCustomization = SwitchCustomization(),
    val actionButtonStyleCustomization: ButtonCustomization = ButtonCustomization.actionButton(),
    val alternativeButtonStyleCustomization: ButtonCustomization = ButtonCustomization.alternateButton(),
    val entryBoxStyleCustomization: EditTextCustomization = EditTextCustomization.default(),
    val entrySelectorStyleCustomization: SelectorCustomization = SelectorCustomization(),
    val footerCustomization: FooterCustomization = FooterCustomization(),
) {
    // region Public builder

    inline fun navigationBar(builder: NavigationBarCustomization.() -> Unit) {
        // The result of apply is discarded and the val is never reassigned, so the change lasts
        // only because the nested object itself is mutated.
        this.navigationBarCustomization.apply(builder)
    }

    inline fun informationHeader(builder: TextStyleCustomization.() -> Unit) {
        this.informationHeaderStyleCustomization.apply(builder)
    }

    inline fun informationText(builder: TextStyleCustomization.() -> Unit) {
        this.informationTextStyleCustomization.apply(builder)
    }

    inline fun entryLabel(builder: TextStyleCustomization.() -> Unit) {
        this.entryLabelStyleCustomization.apply(builder)
    }

    inline fun whitelistLabel(builder: SwitchCustomization.() -> Unit) {
        this.whitelistLabelStyleCustomization.apply(builder)
    }

    inline fun actionButton(builder: ButtonCustomization.() -> Unit) {
        this.actionButtonStyleCustomization.apply(builder)
    }

    inline fun alternativeButton(builder: ButtonCustomization.() -> Unit) {
        this.alternativeButtonStyleCustomization.apply(builder)
    }

    inline fun entryBox(builder: EditTextCustomization.() -> Unit) {
        this.entryBoxStyleCustomization.apply(builder)
    }

    inline fun entrySelector(builder: SelectorCustomization.() -> Unit) {
        this.entrySelectorStyleCustomization.apply(builder)
    }

    inline fun footer(builder: FooterCustomization.() -> Unit) {
        this.footerCustomization.apply(builder)
    }

    // Applies the shared text color, font and tint to every component at once
    inline fun all(builder: AllStyleCustomization.() -> Unit) {
        // apply runs the caller's block on a fresh object, and also then reads the filled values
        // back as it.
        AllStyleCustomization().apply(builder).also {
            // A null value means the block never set it, so every component keeps its current text
            // color; button labels are not covered by this block.
            it.textColor?.run {
                informationHeaderStyleCustomization.textColor = this
                informationTextStyleCustomization.textColor = this
                entryLabelStyleCustomization.textColor = this
                entryBoxStyleCustomization.input.textColor = this
                entrySelectorStyleCustomization.label.textColor = this
                footerCustomization.labelStyleCustomization.textColor = this
                footerCustomization.textStyleCustomization.textColor = this
                whitelistLabelStyleCustomization.textColor = this
            }

            // Unlike the text color, the font also reaches both button labels.
            it.textFont?.run {
                informationHeaderStyleCustomization.textFont = this
                informationTextStyleCustomization.textFont = this
                entryLabelStyleCustomization.textFont = this
                entryBoxStyleCustomization.input.textFont = this
                entrySelectorStyleCustomization.label.textFont = this
                footerCustomization.labelStyleCustomization.textFont = this
                footerCustomization.textStyleCustomization.textFont = this
                whitelistLabelStyleCustomization.textFont = this
                actionButtonStyleCustomization.label.textFont = this
                alternativeButtonStyleCustomization.label.textFont = this
            }

            // The tint recolors accents, such as the switch thumb, selector, expand indicator and
            // action button background, and it also colors the alternative button's label and
            // border.
            it.tint?.run {
                whitelistLabelStyleCustomization.thumbColor = this
                entrySelectorStyleCustomization.selectorColor = this
                footerCustomization.expandIndicatorColor = this
                whitelistLabelStyleCustomization.thumbColor = this
                actionButtonStyleCustomization.buttonBackground.backgroundColor = this

                alternativeButtonStyleCustomization.label.textColor = this
                alternativeButtonStyleCustomization.buttonBackground.borderColor = this
                // Setting a tint also gives the alternative button a border; the width is a
                // dimension resource id, not a pixel value.
                alternativeButtonStyleCustomization.buttonBackground.borderWidth = R.dimen.cko_challenge_alternative_button_border_width

                entryBoxStyleCustomization.editTextBackground.borderColor = this
                // The entry box likewise gets a tinted border whose width comes from a resource,
                // so setting the tint alone turns on borders for both the button and the entry
                // box.
                entryBoxStyleCustomization.editTextBackground.borderWidth = R.dimen.cko_challenge_entry_box_border_width
            }
        }
    }

    // endregion
}
