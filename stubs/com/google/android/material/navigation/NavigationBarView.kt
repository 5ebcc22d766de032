// Stand-in for com.google.android.material: NavigationBarView, a bar of the items of its menu (a platform menu), one
// view a menu item with the item's id; touching an item asks the listener and, if it accepts, selects the item.
package com.google.android.material.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import com.google.android.material.badge.BadgeDrawable

abstract class NavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    fun interface OnItemSelectedListener {
        fun onNavigationItemSelected(item: MenuItem): Boolean
    }

    fun interface OnItemReselectedListener {
        fun onNavigationItemReselected(item: MenuItem)
    }

    private val itemsView = LinearLayout(context).also {
        it.orientation = LinearLayout.HORIZONTAL
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private val platformMenu: Menu = PopupMenu(context, this).menu
    private var builtFor: List<Pair<Int, CharSequence?>> = emptyList()
    private var selectedListener: OnItemSelectedListener? = null
    private var reselectedListener: OnItemReselectedListener? = null
    private val badges = HashMap<Int, BadgeDrawable>()
    private var itemBackground: android.graphics.drawable.Drawable? = null
    private var itemTextAppearanceActive = 0
    private var itemTextAppearanceInactive = 0

    val menu: Menu
        get() = platformMenu

    var selectedItemId: Int
        get() = (0 until platformMenu.size()).map { platformMenu.getItem(it) }.firstOrNull { it.isChecked }?.itemId
            ?: platformMenu.takeIf { it.size() > 0 }?.getItem(0)?.itemId ?: View.NO_ID
        set(value) {
            val item = platformMenu.findItem(value) ?: return
            select(item)
        }

    fun inflateMenu(resId: Int) {
        MenuInflater(context).inflate(resId, platformMenu)
        syncItemViews()
    }

    open fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        selectedListener = listener
    }

    fun setOnItemReselectedListener(listener: OnItemReselectedListener?) {
        reselectedListener = listener
    }

    private fun select(item: MenuItem) {
        syncItemViews()
        // After inflateMenu no item is checked here, so touching the first item before any
        // selection calls the selected listener; the library checks the first item when it builds
        // the bar, so the same touch counts as a reselection.
        if (item.itemId == selectedItemId && item.isChecked) {
            reselectedListener?.onNavigationItemReselected(item)
            return
        }
        if (selectedListener?.onNavigationItemSelected(item) == false) return
        for (i in 0 until platformMenu.size()) platformMenu.getItem(i).isChecked = false
        item.isCheckable = true
        item.isChecked = true
        syncItemViews()
    }

    /** The background of each item view (null: none). */
    fun setItemBackground(background: android.graphics.drawable.Drawable?) {
        itemBackground = background
        builtFor = emptyList()
        syncItemViews()
    }

    /** The text appearance of the selected item's label. */
    fun setItemTextAppearanceActive(resId: Int) {
        itemTextAppearanceActive = resId
        syncItemViews()
    }

    /** The text appearance of the other items' labels. */
    fun setItemTextAppearanceInactive(resId: Int) {
        itemTextAppearanceInactive = resId
        syncItemViews()
    }

    fun getOrCreateBadge(menuItemId: Int): BadgeDrawable {
        syncItemViews()
        val badge = badges.getOrPut(menuItemId) { BadgeDrawable.create(context) }
        itemsView.findViewById<View>(menuItemId)?.let { view -> view.post { badge.attachTo(view) } }
        return badge
    }

    fun getBadge(menuItemId: Int): BadgeDrawable? = badges[menuItemId]

    fun removeBadge(menuItemId: Int) {
        badges.remove(menuItemId)?.detach()
    }

    /** Makes one view a menu item, again whenever the menu's items have changed. */
    private fun syncItemViews() {
        val items = (0 until platformMenu.size()).map { platformMenu.getItem(it) }
        val signature = items.map { it.itemId to it.title }
        if (signature != builtFor) {
            builtFor = signature
            itemsView.removeAllViews()
            for (item in items) {
                val view = TextView(context).apply {
                    id = item.itemId
                    text = item.title
                    gravity = Gravity.CENTER
                    // Item icons are drawn as the menu gives them, with no tint, unlike the
                    // library, which tints them with its item icon colors.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, item.icon, null, null)
                    background = itemBackground?.constantState?.newDrawable()
                    setOnClickListener { select(item) }
                }
                itemsView.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        for (item in items) itemsView.findViewById<View>(item.itemId)?.let { view ->
            view.isSelected = item.isChecked
            val appearance = if (item.isChecked) itemTextAppearanceActive else itemTextAppearanceInactive
            if (appearance != 0) (view as? TextView)?.setTextAppearance(appearance)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        syncItemViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val LABEL_VISIBILITY_AUTO = -1
        const val LABEL_VISIBILITY_SELECTED = 0
        const val LABEL_VISIBILITY_LABELED = 1
        const val LABEL_VISIBILITY_UNLABELED = 2
    }
}
