package app.callback

/** A screen or host that reacts when a child is dismissed. */
interface Dismissible {
    fun onDismiss()
}
