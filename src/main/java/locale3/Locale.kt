/*
 * Gives the BCP 47 tag of the first locale in the context's configuration.
 */
package locale3

import android.content.Context

val Context.currentLanguageTag: String
    get() = resources.configuration.locales[0].toLanguageTag()
