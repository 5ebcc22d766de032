/*
 * Callback interface with one method per value kind: separator character, title, duration and
 * label.
 */
package app.listeners

interface ValueListener {
    fun onSeparator(value: Char)
    fun onTitle(value: String)
    fun onDuration(value: Long)
    fun onLabel(value: String)
}
