/*
 * Bundles context, config parameters, locale, UI customization, optional app Uri and a challenge
 * timeout that construction raises to at least 5.
 */
package com.garvatro.threeds.standalone.models

import android.content.Context
import android.net.Uri
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.UICustomization
import java.util.Locale

data class ThreeDS2ServiceConfiguration(
    var context: Context?,
    val configParameters: ConfigParameters,
    val locale: Locale = Locale.getDefault(),
    val uiCustomization: UICustomization = UICustomization(),
    val appUri: Uri? = null,
    var challengeTimeout: Int = 15
) {

    init {
        // The challenge timeout is never shorter than 5
        if (challengeTimeout < 5) {
            // A value of 3 becomes 5, while 15 is kept.
            challengeTimeout = 5
        }
    }
}
