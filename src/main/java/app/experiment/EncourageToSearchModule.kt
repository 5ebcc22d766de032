/*
 * Declares a toggle whose isActive always returns true and whose title is a fixed module name,
 * with a nested variable holding a feed position key.
 */
package app.experiment

import app.control.Toggle
import app.control.Variable

data object EncourageToSearchModule : Toggle() {
    private val moduleName = "ENCOURAGE_TO_SEARCH_MODULE"
    private val enabledByDefault = true

    override val isActive: Boolean
        get() = enabledByDefault

    override val title get() = moduleName


    object FeedPositionKey : Variable() {
        private const val key = "feedPosition"

        override fun isVisible() = ValueType.Integer
        override val title = key
    }
}
