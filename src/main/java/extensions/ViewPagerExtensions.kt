@file:JvmName("ViewPagerExtensions")

package extensions

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shows one dot a page in the indicator, kept in step with the pager, and tells onPageSelected
 * each page that is selected. Call after the adapter is set. Java callers know it as attachTabLayout.
 */
@JvmName("attachTabLayout")
fun ViewPager2.attachIndicator(indicator: TabLayout, onPageSelected: (Int) -> Unit) {
    TabLayoutMediator(indicator, this) { _, _ -> }.attach()
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = onPageSelected(position)
    })
}
