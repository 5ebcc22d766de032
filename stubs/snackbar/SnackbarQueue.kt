// Stand-in for the message bar library's queue: the bars on screen, which dismissAll takes down at once.
package snackbar

import android.view.View
import android.view.ViewGroup

object SnackbarQueue {
    private val shown = mutableListOf<Pair<ViewGroup, View>>()

    internal fun add(group: ViewGroup, bar: View) {
        shown += group to bar
    }

    internal fun remove(group: ViewGroup, bar: View) {
        shown.remove(group to bar)
        group.removeView(bar)
    }

    fun dismissAll() {
        shown.toList().forEach { (group, bar) -> remove(group, bar) }
    }
}
