// Stand-in for androidx.fragment:fragment: FragmentPagerAdapter, ViewPager pages that are fragments: a page's fragment
// (from getItem, or the one already added under the page's tag) is added to the pager, and detached when the page goes.
package androidx.fragment.app

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class FragmentPagerAdapter @JvmOverloads constructor(
    private val fragmentManager: FragmentManager,
    private val behavior: Int = BEHAVIOR_SET_USER_VISIBLE_HINT,
) : PagerAdapter() {
    private var transaction: FragmentTransaction? = null

    abstract fun getItem(position: Int): Fragment

    open fun getItemId(position: Int): Long = position.toLong()

    override fun startUpdate(container: ViewGroup) {
        check(container.id != View.NO_ID) { "ViewPager with adapter $this requires a view id" }
    }

    private fun currentTransaction(): FragmentTransaction = transaction ?: fragmentManager.beginTransaction().also { transaction = it }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val name = makeFragmentName(container.id, getItemId(position))
        val existing = fragmentManager.findFragmentByTag(name)
        val fragment = if (existing != null) {
            currentTransaction().attach(existing)
            existing
        } else {
            getItem(position).also { currentTransaction().add(container.id, it, name) }
        }
        if (fragment !== primaryItem && behavior == BEHAVIOR_SET_USER_VISIBLE_HINT) fragment.setUserVisibleHint(false)
        return fragment
    }

    private var primaryItem: Fragment? = null

    // As the library does: the page that becomes current is told it is seen, the one before it that it is not.
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        if (fragment === primaryItem) return
        if (behavior == BEHAVIOR_SET_USER_VISIBLE_HINT) {
            primaryItem?.setUserVisibleHint(false)
            fragment.setUserVisibleHint(true)
        }
        primaryItem = fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        currentTransaction().detach(`object` as Fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        transaction?.commitNowAllowingStateLoss()
        transaction = null
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as Fragment).view === view

    companion object {
        const val BEHAVIOR_SET_USER_VISIBLE_HINT = 0
        const val BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1

        private fun makeFragmentName(viewId: Int, id: Long) = "android:switcher:$viewId:$id"
    }
}
