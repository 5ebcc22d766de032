package norsalia.screen

/**
 * Represents the visibility state of the system bars in the app.
 *
 * @property visible Whether the system bars are visible.
 */
data class SystemBars(private val visible: Boolean) {
    /**
     * Checks whether the system bars are visible.
     *
     * @return True if the system bars are visible, otherwise false.
     */
    fun isVisible(): Boolean {
        // The flag is private, so callers can read it only through this method.
        return visible
    }
}
