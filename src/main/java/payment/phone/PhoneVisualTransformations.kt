/*
 * Maps a country code to its phone display mask from a lazily built map holding only BR. Other
 * codes get VisualTransformation.None.
 */
package payment.phone

import androidx.compose.ui.text.input.VisualTransformation

object PhoneVisualTransformations {
    private val transformations: HashMap<String, BrPhoneMaskFormatter> by lazy {
        hashMapOf<String, BrPhoneMaskFormatter>(
            "BR" to BrPhoneMaskFormatter()
        )
    }

    fun getVisualTransformation(countryIso: String): VisualTransformation =
        transformations[countryIso] ?: VisualTransformation.None
}
