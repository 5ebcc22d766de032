/*
 * Contract for getting the name of an activity as a string.
 */
package app.support

interface TopActivityProvider {
    fun getTopActivityName(): String
}
