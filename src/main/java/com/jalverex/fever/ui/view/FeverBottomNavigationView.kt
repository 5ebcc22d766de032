package com.jalverex.fever.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.jalverex.fever.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import kotlin.math.abs
import app.login.ui.UserViewModel

/**
 * A custom implementation of the Bottom Navigation View, meant to support some styling and additional sugar.
 *
 * It inherits the default implementation class from Material
 *
 * @see BottomNavigationView
 */
class FeverBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BottomNavigationView(context, attrs, defStyleAttr),
    NavigationBarView.OnItemSelectedListener {

    /**
     * The default solid indicator insets
     */
    private val indicatorInset = resources.getDimension(R.dimen.size_4)

    /**
     * The indicator rectangle top position
     */
    private val indicatorTop = resources.getDimension(R.dimen.size_0_25)

    /**
     * The indicator rectangle height
     */
    private val indicatorHeight = resources.getDimension(R.dimen.size_0_25)

    /**
     * The initial indicator rectangle width
     */
    private val indicatorWidth = resources.getDimension(R.dimen.size_13)

    /**
     * The solid indicator rectangle
     */
    private val indicatorRect = RectF(0f, indicatorTop, indicatorWidth, (indicatorTop + indicatorHeight))

    /**
     * The paint object used to render the indicator
     */
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.text_main_contrast)
    }

    /**
     * A value animator to interpolate the indicator position resizing it to fit in the newly selected item
     */
    private var indicatorAnimator: ValueAnimator? = null

    /**
     * The listener asked first whether a selected item is accepted
     */
    private var itemSelectedListener: NavigationBarView.OnItemSelectedListener? = null

    /**
     * The badge observers registered while attached, removed again on detach
     */
    private var needsVerificationObserver: Observer<Any?>? = null
    private var refreshingObserver: Observer<Any?>? = null

    /**
     * The Bottom Navigation UI Type corresponding to full classic mode or using an indicator and dimmer labels
     * @see UiType
     */
    private var uiType: UiType = UiType.CLASSIC

    /**
     * The tabs currently displayed
     */
    private var tabs: List<Tab> = listOf()

    /**
     * The currently selected tab
     */
    var currentTab: Tab = Tab.ForYou()
        private set

    /**
     * The flag passed to the tab selected listener. Programmatic selections clear it, and it is set again
     * once the listener has been notified.
     */
    private var initialSelection = true

    /**
     * Is the painted indicator used in styled mode enabled?
     */
    private val indicatorEnabled get() = uiType == UiType.STYLED

    /**
     * The view model driving the badges, resolved lazily from the view tree's view model store owner.
     */
    private val viewModelLazy= lazy(LazyThreadSafetyMode.NONE) {
        // Resolves to null when the view is not attached under a view model store owner, and the
        // lazy value then stays null for the life of this view.
        findViewTreeViewModelStoreOwner()?.run {
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <U : ViewModel> create(modelClass: Class<U>): U = UserViewModel() as U
                }
            ).get(UserViewModel::class.java)
        }
    }

    /**
     * Set the background and route item selections through this view
     */
    init {
        // STYLED mode later replaces this background with a border drawable; CLASSIC keeps it.
        setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        // The superclass listener is always this view, so every selection passes through
        // onNavigationItemSelected; the overridden setter below only stores the outer listener.
        super.setOnItemSelectedListener(this)
    }

    /**
     * The badge view model, or null when no view model store owner is found
     */
    private val viewModel: UserViewModel? get() = viewModelLazy.value

    /**
     * Linear interpolation between two values with respect to a progress value.
     *
     * @param progress the transition value, valid between 0.0 and 1.0
     * @param startValue the value returned at progress 0.0
     * @param endValue the value returned at progress 1.0
     */
    private fun lerp(progress: Float, startValue: Float, endValue: Float): Float = ((1f - progress) * startValue + progress * endValue)

    /**
     * Move the indicator to the desired view.
     *
     * @param viewId  The id of the view at which we animate to. The indicator width is dependent on this view.
     * @param animate Should the transition be animated
     */
    private fun animateIndicatorTo(@IdRes viewId: Int, animate: Boolean) {
        // If not laid out yet, don't do anything
        if (!isLaidOut || !indicatorEnabled) return

        // Cancel any currently running transition
        cancelIndicatorAnimation(false)

        // Get the view and the X axis sliding traveling distance
        val view = findViewById<View>(viewId) ?: return
        // Starting from the current center makes an interrupted animation continue from wherever
        // the indicator was left after cancel.
        val startX = indicatorRect.centerX()
        val endX = view.getViewCenterX()

        // Create the value animator for interpolating the indicator dimensions to the new position
        indicatorAnimator = ValueAnimator.ofFloat(startX, endX).apply {
            // The endpoint is recomputed each frame from the view, so the animator value itself is
            // unused; only its fraction matters.
            addUpdateListener { animation -> updateIndicatorFrame(startX, view, animation) }
            interpolator = AccelerateDecelerateInterpolator()
            duration = when {
                // Zero duration still runs start(), which jumps straight to the end frame and
                // places the indicator without motion.
                animate -> computeAnimationDuration(abs(startX - endX))
                else -> 0
            }
            start()
        }
    }

    /**
     * Based on the traveling distance, compute the expected animation duration
     * @param distance The distance traveled by the indicator
     */
    @Suppress("MagicNumber")
    private fun computeAnimationDuration(distance: Float): Long {
        val minDuration = 150f
        val maxDuration = 300f
        // Example: on a 1000 px wide bar, a 400 px move gives fraction 0.4 and a duration of 150 +
        // 150 * 0.4 = 210 ms. Moves wider than the bar are capped at 300 ms.
        val fractionDelta = (distance / width).coerceIn(0f, 1f)
        return (minDuration + ((maxDuration - minDuration) * fractionDelta)).toLong()
    }

    /**
     * Cancel an on-going animation. The end values can be set forcefully.
     * @param setEndValues Should the animation forcefully jump to the last keyframe
     */
    private fun cancelIndicatorAnimation(setEndValues: Boolean) = indicatorAnimator?.run {
        when (setEndValues) {
            // cancel() leaves the rectangle where the last frame put it, while end() jumps to the
            // final frame.
            false -> cancel()
            else -> end()
        }
        // Listeners are removed so a stopped animator can no longer move the rectangle or hold
        // this view.
        removeAllUpdateListeners()
        indicatorAnimator = null
    }

    /**
     * Update the view indicator rectangle dimensions while animating from the initial X position
     * coordinate to the target X position.
     *
     * The indicator takes the width of the target view minus the insets on both sides.
     *
     * @param startX The initial X position of the indicator, where it starts as a solid rectangle
     * @param endView The view the indicator moves to
     * @param animator The animation instance collecting the current value. Based on it, we compute the
     * animation progress and we update the indicator rectangle dimensions accordingly
     */
    private fun updateIndicatorFrame(startX: Float, endView: View, animator: ValueAnimator) {
        // Map the animation progress to the X position interpolating between the initial and final values
        val currentX = lerp(animator.animatedFraction, startX, endView.getViewCenterX())
        // The half indicator width should be constant for all frames. So we precompute it
        val endHalfWidth = (endView.width - indicatorInset * 2f) / 2f
        // Map the half with to the extremes of the center X position
        val left = currentX - endHalfWidth
        // Example: a 120 px wide item with a 16 px inset gives a half width of 44 px, so the
        // indicator spans 88 px around currentX.
        val right = currentX + endHalfWidth
        // Update the rectangle frame
        indicatorRect.set(left, indicatorRect.top, right, indicatorRect.bottom)
        // Notify the repaint is required
        invalidate()
    }

    /**
     * Returns the X coordinate needed to center a view
     * @return The X coordinate using the the left bound as a reference
     */
    private fun View.getViewCenterX(): Float = this.left + width / 2f

    /**
     * Set any UI elements according to the defined uiType
     */
    private fun applyUiType(uiType: UiType) {
        this.uiType = uiType
        when (uiType) {
            UiType.CLASSIC -> {
                setItemBackground(null)
                setItemTextAppearanceActive(R.style.BottomNavigationExtraSmallTextStyle)
                setItemTextAppearanceInactive(R.style.BottomNavigationExtraSmallTextStyle)
            }
            UiType.STYLED -> {
                background = ContextCompat.getDrawable(context, R.drawable.bottom_bar_background_border)
                setItemTextAppearanceActive(R.style.BottomNavigationSmallTextStyleActive)
                setItemTextAppearanceInactive(R.style.BottomNavigationSmallTextStyle)
            }
        }
    }

    /**
     * Show the tickets tab badge, creating it if none is present
     */
    fun createTicketsBadge() {
        // Each call builds a throwaway Tab only to read its menu id.
        getOrCreateBadge(Tab.Tickets().menuId).isVisible = true
    }

    /**
     * Remove the tickets tab badge
     */
    private fun removeTicketsBadge() {
        removeBadge(Tab.Tickets().menuId)
    }

    /**
     * Show the profile tab badge, creating it if none is present
     */
    private fun createProfileBadge() {
        getOrCreateBadge(Tab.Profile().menuId).isVisible = true
    }

    /**
     * Remove the profile tab badge
     */
    private fun removeProfileBadge() {
        removeBadge(Tab.Profile().menuId)
    }

    /**
     * Refresh the user data behind the badges
     */
    fun refreshTabs() {
        viewModel?.refreshUser()
    }

    /**
     * Attach a listener notified with the selected tab and whether the selection was made by the user
     */
    fun setOnTabSelectedListener(onTabSelected: (tab: Tab, selectionManuallyPerformed: Boolean) -> Unit) {
        setOnItemSelectedListener { item -> onTabItemSelected(onTabSelected, item) }
    }

    /**
     * Select the first tab as a programmatic selection
     */
    fun selectFirstTab() {
        // Cleared before selectedItemId is assigned, because that assignment fires the selection
        // callback synchronously, which reads and then resets the flag. With no tabs, the flag
        // stays cleared until the next selection.
        initialSelection = false
        tabs.firstOrNull()?.let {
            currentTab = it
            selectedItemId = it.menuId
        }
    }

    /**
     * Select the tab with the given id as a programmatic selection
     */
    fun setSelectedTabById(id: Int) {
        initialSelection = false
        tabs.find { it.id == id }?.let {
            currentTab = it
            selectedItemId = it.menuId
        }
    }

    /**
     * Forward the loading state to the view model
     */
    fun setLoading(loading: Boolean) {
        viewModel?.setRefreshingState(loading)
    }

    /**
     * Resolve the tab of the selected item, store it as the current tab and notify the listener.
     *
     * @param item The selected menu item
     */
    private fun onTabItemSelected(
        onTabSelected: (tab: Tab, selectionManuallyPerformed: Boolean) -> Unit,
        item: MenuItem
    ): Boolean {
        // A menu id with no matching tab falls back to ForYou rather than failing.
        val tab = tabs.find { it.menuId == item.itemId } ?: Tab.ForYou()
        currentTab = tab
        // The flag reaches the listener as selectionManuallyPerformed: false right after
        // setSelectedTabById or selectFirstTab, true for user taps, then is reset so the next
        // selection counts as manual again.
        onTabSelected(tab, initialSelection)
        initialSelection = true
        return true
    }

    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        // Stores the listener instead of handing it to the superclass, which keeps this view as
        // the sole registered listener and lets it animate the indicator after the outer listener
        // accepts.
        itemSelectedListener = listener
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A null result from the outer listener counts as acceptance; only an explicit false
        // vetoes the selection and skips the indicator move.
        return when (itemSelectedListener?.onNavigationItemSelected(item) ?: true) {
            false -> false
            else -> {
                animateIndicatorTo(item.itemId, true)
                true
            }
        }
    }

    /**
     * Draw the indicator rectangle over the items while the styled mode is enabled.
     *
     * @param canvas The view canvas.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // The indicator is drawn after the children so it sits on top of the items.
        super.dispatchDraw(canvas)
        // If not laid out, don't do anything
        if (!isLaidOut || !indicatorEnabled) return
        // Paint indicator rectangle
        canvas.drawRect(indicatorRect, indicatorPaint)
    }

    /**
     * Once attached to the window, move the indicator to the selected tab before the next draw
     * and observe the badge state
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Waits for layout, because animateIndicatorTo returns early until the view is laid out.
        // The indicator is placed without animation.
        doOnPreDraw { animateIndicatorTo(selectedItemId, false) }
        // Observation is skipped when no lifecycle owner or view model store owner is found in the
        // view tree, so badges then never change.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            viewModel?.run {
                val verificationObserver: Observer<Any?> =
                    ObserverFunctionAdapter { needsVerification ->
                        when {
                            // Null values leave the badge untouched; only explicit true or false
                            // change it.
                            needsVerification == true -> createProfileBadge()
                            needsVerification == false -> removeProfileBadge()
                        }
                    }
                needsVerificationObserver = verificationObserver
                needsPhoneVerification?.observe(lifecycleOwner, verificationObserver)
                val loadingObserver: Observer<Any?> =
                    ObserverFunctionAdapter { refreshing ->
                        when {
                            // The tickets badge mirrors the refreshing state, shown while loading
                            // and removed afterwards.
                            refreshing == true -> createTicketsBadge()
                            refreshing == false -> removeTicketsBadge()
                        }
                    }
                refreshingObserver = loadingObserver
                refreshing?.observe(lifecycleOwner, loadingObserver)
            }
        }
    }

    /**
     * Finish any running indicator animation when the view is detached
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Jumping to the end values leaves the rectangle at its target, so a later reattach starts
        // from a settled position.
        cancelIndicatorAnimation(true)
        needsVerificationObserver?.let { observer -> viewModel?.needsPhoneVerification?.removeObserver(observer) }
        refreshingObserver?.let { observer -> viewModel?.refreshing?.removeObserver(observer) }
        needsVerificationObserver = null
        refreshingObserver = null
    }

    sealed class Tab(
        open val index: Int,
        val id: Int,
        @IdRes val menuId: Int,
        @StringRes val titleId: Int,
        @DrawableRes val iconId: Int,
    ) {
        /**
         * index sets the menu ordering, while id is the key looked up by setSelectedTabById.
         */
        data class ForYou(override val index: Int = 0) : Tab(index, 0, R.id.action_for_you, R.string.navbar__for_you, R.drawable.ic_home)
        data class Search(override val index: Int = 1) : Tab(index, 3, R.id.action_search, R.string.navbar__search, R.drawable.ic_search)
        data class Favorites(override val index: Int = 2) : Tab(index, 4, R.id.action_user_favorites, R.string.navbar__favourites, R.drawable.ic_favorites_tab_bar_active)
        data class Tickets(override val index: Int = 3) : Tab(index, 5, R.id.action_user_tickets, R.string.navbar__tickets, R.drawable.ic_ticket)
        data class Profile(override val index: Int = 4) : Tab(index, 6, R.id.action_profile, R.string.navbar__profile, R.drawable.ic_profile)
    }

    enum class UiType { CLASSIC, STYLED }

    /**
     * The tabs to display and the UI type of the bar
     */
    data class BottomViewUIConfig(val tabs: List<Tab>, val uiType: UiType) {
        /**
         * Compares the same fields that data class equality would, so two configs are equal
         * exactly when tabs and uiType match.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is BottomViewUIConfig -> false
                tabs != other.tabs -> false
                uiType != other.uiType -> false
                else -> true
            }
        }

        //=========================
        // OVERRIDDEN METHODS
        //=========================
        override fun hashCode(): Int = 31 * tabs.hashCode() + uiType.hashCode()

        //=========================
        // OVERRIDDEN METHODS
        //=========================
        override fun toString(): String = "BottomViewUIConfig(tabs=$tabs, uiType=$uiType)"
    }

    //===================================================
    // Setter and getters
    //===================================================
    fun getTabAt(index: Int): Tab = tabs.getOrNull(index) ?: Tab.ForYou()
    fun setUiConfig(config: BottomViewUIConfig) {
        // Only a change in the tab list rebuilds the menu; a config with equal tabs but a
        // different uiType is ignored entirely.
        if (config.tabs != tabs) {
            // Clearing first avoids duplicate items, since menu.add would otherwise append next to
            // the old ones.
            menu.clear()
            tabs = config.tabs
            tabs.forEach { tab ->
                menu.add(0, tab.menuId, tab.index, tab.titleId).setIcon(tab.iconId)
            }
            applyUiType(config.uiType)
            val selectedItem = menu.findItem(currentTab.menuId)
            // Restores the checked state on the rebuilt menu without firing the selection
            // listener; if the current tab is no longer present, nothing is checked.
            selectedItem?.isChecked = true
            viewModel?.refreshUser()
        }
    }
}
