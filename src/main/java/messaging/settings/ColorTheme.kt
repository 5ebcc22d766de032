package messaging.settings

import android.graphics.Color

/**
 * Holds the colors of a single theme.
 */
data class ColorTheme(
    val primaryColor: String,
    val messageColor: String,
    val actionColor: String,
    val notifyColor: String?,
    val iconColor: String?
) {
    /**
     * Converts a color string to its color int.
     *
     * @return the color int if the string is recognizable as a color, null otherwise
     */
    fun parseColor(colorCode: String): Int? = try {
        Color.parseColor(colorCode)
    } catch (thr: IllegalArgumentException) {
        null
    } catch (thr: StringIndexOutOfBoundsException) {
        null
    }
}
