// Stand-in for androidx.viewpager2:viewpager2: FragmentStateAdapter, pages that are fragments. Each page's fragment
// is made by createFragment and added to the page's container once the container is attached; a page recycled
// removes its fragment.
package androidx.viewpager2.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

/**
 * Each page's fragment is kept in a map keyed by position and added with commitNow once its
 * container is attached. Unlike the library, a recycled page's fragment is removed without its
 * state being saved, so rebinding creates a fresh one, and lifecycle is never read.
 */
abstract class FragmentStateAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
) : RecyclerView.Adapter<FragmentViewHolder>() {
    constructor(fragmentActivity: FragmentActivity) : this(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle)

    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    private val fragments = HashMap<Long, Fragment>()

    init {
        super.setHasStableIds(true)
    }

    abstract fun createFragment(position: Int): Fragment

    override fun getItemId(position: Int): Long = position.toLong()

    open fun containsItem(itemId: Long): Boolean = itemId in 0 until itemCount

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FragmentViewHolder = FragmentViewHolder.create(parent)

    final override fun onBindViewHolder(holder: FragmentViewHolder, position: Int) {
        val itemId = getItemId(position)
        val fragment = fragments.getOrPut(itemId) { createFragment(position) }
        val container = holder.container
        val place = {
            if (fragment.view?.parent !== container && !fragmentManager.isStateSaved) {
                if (fragment.isAdded) {
                    fragmentManager.beginTransaction().remove(fragment).commitNow()
                }
                container.removeAllViews()
                fragmentManager.beginTransaction().add(container.id, fragment, "f$itemId").commitNow()
            }
        }
        if (container.isAttachedToWindow) {
            place()
        } else {
            container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    container.removeOnAttachStateChangeListener(this)
                    place()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    final override fun onViewRecycled(holder: FragmentViewHolder) {
        val position = holder.layoutPosition
        val fragment = fragments.remove(holder.itemId.takeIf { it >= 0 } ?: position.toLong()) ?: return
        if (fragment.isAdded && !fragmentManager.isStateSaved) fragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    final override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.")
    }
}
