/*
 * Alignment choices where isPrimary copies isTop for Vertical and isStart for Horizontal, so
 * Vertical(false) gives false; Center keeps the default false.
 */
package app.layout

sealed class Alignment {

    open val isPrimary: Boolean = false

    data class Vertical(val isTop: Boolean = true) : Alignment() {
        override val isPrimary = isTop
    }

    data class Horizontal(val isStart: Boolean = true) : Alignment() {
        override val isPrimary = isStart
    }

    data object Center : Alignment()
}
