/*
 * Defines a Toggle singleton titled FAVORITES_FEATURE whose isActive getter always returns true.
 */
package app.favorites.flag

import app.control.Toggle

data object FavoritesFeature : Toggle() {
    override val title: String
        get() = "FAVORITES_FEATURE"

    override val isActive: Boolean
        get() = true
}
