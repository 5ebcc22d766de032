package app.visibility

import androidx.annotation.StringRes
import app.resources3.ResourceProvider

/**
 * Gives the date pattern that a format string resource holds in the user's language.
 */
class DateFormatterUseCase(private val resources: ResourceProvider) {

    operator fun invoke(@StringRes formatResId: Int): String = resources.getString(formatResId)
}
