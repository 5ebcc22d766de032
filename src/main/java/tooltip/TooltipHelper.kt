package tooltip

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.widget.NestedScrollView
import analytics.AnalyticsEvents

/** Builds the loyalty tooltip for a target view and hands it over with whether the target is on screen now. */
class TooltipHelper {
    fun show(
        activity: Activity,
        targetView: View,
        @ColorInt overlayColor: Int,
        setupInterface: (AnalyticsEvents, Boolean) -> Unit,
    ) {
        setupInterface(AnalyticsEvents(activity, targetView, overlayColor), targetView.isOnScreen())
    }
}

/** Shows the tooltip that [tooltip] gives, if any, once [targetView] has scrolled into view in [parent]. */
fun showTooltipWhenVisible(parent: NestedScrollView, targetView: View, tooltip: () -> AnalyticsEvents?) {
    parent.setOnScrollChangeListener { _, _, _, _, _ ->
        if (targetView.isOnScreen()) tooltip()?.show()
    }
}

private fun View.isOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())
