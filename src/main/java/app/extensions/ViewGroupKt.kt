package app.extensions

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Returns a list of children views directly under this [ViewGroup].
 */
fun ViewGroup.views(): List<View> = (0 until childCount).map { i -> getChildAt(i) }

/**
 * Returns a list of children views of this [ViewGroup], including children of children.
 */
fun ViewGroup.viewsRecursive(): List<View> {
    return mutableListOf<View>().apply {
        // A nested ViewGroup is added before its own descendants, giving pre-order.
        addAll(views().flatMap { if (it is ViewGroup) { add(it); it.viewsRecursive() } else listOf(it) })
    }
}

fun ViewPager2.attachTabLayout(tabLayout: TabLayout?, onPageSelected: ((Int) -> (Unit))?) {
    // With a null tabLayout, neither the mediator nor the page callback is attached, so
    // onPageSelected is never called.
    tabLayout?.let { it ->
        TabLayoutMediator(it, this) { tab, position -> configureTab(tab, position) }.attach()
        // Each call registers another callback, so calling it twice reports every page change
        // twice.
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageSelected?.invoke(position)
            }
        })
    }
}

/**
 * Every nested level is searched, and views of type T come in tree order.
 */
fun <T> ViewGroup.findChildrenOfType(type: Class<T>): List<T> =
    viewsRecursive().filterIsInstance(type)

// Tabs keep their default appearance
private fun configureTab(tab: TabLayout.Tab, position: Int) = Unit
