// Stand-in for com.google.android.material: TabLayoutMediator, which keeps a TabLayout's tabs as the ViewPager2's
// pages (one tab a page, made by the strategy) and the two selections in step.
package com.google.android.material.tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class TabLayoutMediator(
    private val tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    private val autoRefresh: Boolean = true,
    private val smoothScroll: Boolean = true,
    private val tabConfigurationStrategy: TabConfigurationStrategy,
) {
    constructor(tabLayout: TabLayout, viewPager: ViewPager2, tabConfigurationStrategy: TabConfigurationStrategy) :
        this(tabLayout, viewPager, true, true, tabConfigurationStrategy)

    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    private var attached = false
    private var adapter: RecyclerView.Adapter<*>? = null

    fun attach() {
        check(!attached) { "TabLayoutMediator is already attached" }
        adapter = checkNotNull(viewPager.adapter) { "TabLayoutMediator attached before ViewPager2 has an adapter" }
        attached = true
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout.getTabAt(position)?.let { if (!it.isSelected) tabLayout.selectTab(it) }
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, smoothScroll)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (autoRefresh) {
            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only full changes repopulate here; Material's mediator also repopulates on item
                // range inserts, removals, moves and changes.
                override fun onChanged() = populateTabsFromPagerAdapter()
            })
        }
        populateTabsFromPagerAdapter()
    }

    /** attach() under the name the code calls it by. */
    fun a() = attach()

    /**
     * Only resets the flag and adapter; the callback and listeners stay registered, unlike
     * Material's detach, which unregisters them.
     */
    fun detach() {
        attached = false
        adapter = null
    }

    private fun populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs()
        val count = adapter?.itemCount ?: 0
        for (i in 0 until count) {
            val tab = tabLayout.newTab()
            tabConfigurationStrategy.onConfigureTab(tab, i)
            tabLayout.addTab(tab, false)
        }
        if (count > 0) tabLayout.getTabAt(minOf(viewPager.currentItem, count - 1))?.let { tabLayout.selectTab(it) }
    }
}
