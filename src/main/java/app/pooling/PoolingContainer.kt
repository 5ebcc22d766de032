/*
 * Attaches release listeners to views through a per-view holder stored in a view tag, created
 * lazily on first add, remove or dispatch. A separate Boolean tag marks a view as a pooling
 * container, which descendants detect by walking their ancestors. Dispatch reaches either the
 * direct children or the whole subtree, and each holder calls its listeners newest first.
 */
package app.pooling

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import com.jalverex.fever.R

private val listenerTag = R.id.listener_holder_tag
private val isPoolingContainerTag = R.id.is_pooling_container_tag

@SuppressLint("ExecutorRegistration")
fun View.addListener(
    listener: PoolingContainerListener,
) {
    getOrCreateListenerHolder().addListener(listener)
}

private fun View.getOrCreateListenerHolder(): PoolingContainerListenerHolder {
    var holder = getTag(listenerTag) as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        setTag(listenerTag, holder)
    }
    return holder
}

@SuppressLint("ExecutorRegistration")
fun View.removeListener(
    listener: PoolingContainerListener,
) {
    getOrCreateListenerHolder().removeListener(listener)
}

fun View.setPoolingContainer(isPoolingContainer: Boolean) =
    setTag(isPoolingContainerTag, isPoolingContainer)

/**
 * A view never marked, or whose tag holds a non-Boolean, counts as not a container.
 */
fun View.isPoolingContainer() = getTag(isPoolingContainerTag) as? Boolean ?: false

/**
 * Only ancestors are checked, so a marked view is not within a container by its own mark.
 */
fun View.isWithinPoolingContainer() =
    ancestors.any { it is View && it.isPoolingContainer() }

fun ViewGroup.dispatchReleaseChildren() {
    // Reaches direct children only; deeper descendants and this group itself are not notified.
    children.forEach { it.getOrCreateListenerHolder().notifyRelease() }
}

fun View.dispatchRelease() {
    allViews.forEach { it.getOrCreateListenerHolder().notifyRelease() }
}
