package analytics

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import com.jalverex.fever.R

/**
 * The checkout summary's loyalty points tooltip: a popup under its target view on the given overlay colour. Its
 * layout holds the close button that the summary header looks up.
 */
class AnalyticsEvents(
    private val activity: Activity,
    private val targetView: View,
    @ColorInt private val overlayColor: Int,
) {
    private val contentView: View = LayoutInflater.from(activity).inflate(R.layout.view_loyalty_tooltip, null)
    private var popup: PopupWindow? = null

    fun show() {
        if (popup?.isShowing == true) return
        popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(overlayColor))
            showAsDropDown(targetView)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    fun findView(@IdRes id: Int): View? = contentView.findViewById(id)
}
