package app.callback

/** A screen or host that reacts when a child asks it to refresh or show more. */
interface Refreshable {
    fun onRefresh()
}
