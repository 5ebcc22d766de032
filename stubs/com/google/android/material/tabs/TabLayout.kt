// Stand-in for com.google.android.material: TabLayout, a row of tabs in a horizontal scroll view; touching a tab
// selects it and tells the listeners (and a ViewPager set up with it).
package com.google.android.material.tabs

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

open class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    private val strip = LinearLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    private var selected: Tab? = null

    init {
        isFillViewport = true
    }

    class Tab internal constructor(internal val parent: TabLayout) {
        internal val view = TextView(parent.context).apply { gravity = Gravity.CENTER }

        var position: Int = INVALID_POSITION
            internal set

        var text: CharSequence? = null
            private set

        var icon: Drawable? = null
            private set

        var tag: Any? = null
            private set

        var customView: View? = null
            private set

        var contentDescription: CharSequence? = null
            private set

        fun setText(text: CharSequence?): Tab = apply {
            this.text = text
            view.text = text
        }

        fun setText(resId: Int): Tab = setText(parent.context.getText(resId))

        fun setIcon(icon: Drawable?): Tab = apply {
            this.icon = icon
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null)
        }

        fun setIcon(resId: Int): Tab = setIcon(parent.context.getDrawable(resId))

        fun setTag(tag: Any?): Tab = apply { this.tag = tag }

        fun setCustomView(view: View?): Tab = apply {
            customView = view
            parent.rebuild()
        }

        fun setCustomView(layoutResId: Int): Tab =
            setCustomView(android.view.LayoutInflater.from(parent.context).inflate(layoutResId, parent.strip, false))

        fun setContentDescription(contentDesc: CharSequence?): Tab = apply {
            contentDescription = contentDesc
            view.contentDescription = contentDesc
        }

        val isSelected: Boolean
            get() = parent.selectedTabPosition == position

        fun select() = parent.selectTab(this)

        internal fun shown(): View = customView ?: view
    }

    interface BaseOnTabSelectedListener<T : Tab> {
        fun onTabSelected(tab: T)

        fun onTabUnselected(tab: T)

        fun onTabReselected(tab: T)
    }

    interface OnTabSelectedListener : BaseOnTabSelectedListener<Tab>

    val tabCount: Int
        get() = tabs.size

    val selectedTabPosition: Int
        get() = selected?.position ?: -1

    fun newTab(): Tab = Tab(this)

    @JvmOverloads
    fun addTab(tab: Tab, setSelected: Boolean = tabs.isEmpty()) = addTab(tab, tabs.size, setSelected)

    fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        tabs.add(position, tab)
        rebuild()
        if (setSelected) selectTab(tab)
    }

    fun removeAllTabs() {
        tabs.clear()
        selected = null
        rebuild()
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (listener !in listeners) listeners += listener
    }

    fun removeOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners -= listener
    }

    fun clearOnTabSelectedListeners() = listeners.clear()

    @JvmOverloads
    fun selectTab(tab: Tab?, updateIndicator: Boolean = true) {
        val current = selected
        if (current === tab) {
            if (tab != null) listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        current?.let { old -> old.shown().isSelected = false; listeners.toList().forEach { it.onTabUnselected(old) } }
        selected = tab
        tab?.let { new -> new.shown().isSelected = true; listeners.toList().forEach { it.onTabSelected(new) } }
    }

    internal fun rebuild() {
        strip.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            tab.position = index
            val view = tab.shown()
            (view.parent as? LinearLayout)?.removeView(view)
            view.setOnClickListener { selectTab(tab) }
            view.isSelected = tab === selected
            // Every tab gets an equal share of the width and there is no tabMode, unlike Material,
            // whose scrollable mode sizes tabs to their content.
            strip.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    /** Makes a tab a page with the adapter's titles, kept in step with the pager both ways. */
    @JvmOverloads
    fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean = true) {
        // autoRefresh is ignored, so later adapter changes don't rebuild the tabs, and each call
        // adds new listeners without removing earlier ones; Material's TabLayout watches the
        // adapter when autoRefresh is set and drops the listeners of its previous setup.
        removeAllTabs()
        val pager = viewPager ?: return
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) addTab(newTab().setText(adapter.getPageTitle(i)), false)
        getTabAt(pager.currentItem)?.let { selectTab(it) }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                getTabAt(position)?.let { if (it !== selected) selectTab(it) }
            }
        })
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: Tab) {}

            override fun onTabReselected(tab: Tab) {}
        })
    }

    companion object {
        const val INVALID_POSITION = -1
        const val MODE_SCROLLABLE = 0
        const val MODE_FIXED = 1
        const val GRAVITY_FILL = 0
        const val GRAVITY_CENTER = 1
    }
}
