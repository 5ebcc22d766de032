/*
 * Wraps a cancellable dialog with a transparent window background that shows a message next to an
 * animation view. The layout and view lookups happen once, at construction. Each show sets the
 * text, replaces the cancel listener, calls into the animation view and then shows the dialog.
 * dismiss acts only while the dialog is showing.
 */
package app.ui.loading

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import loading.LoadingLayouts
import loading.LoadingViewIds

class LoadingDialog(private var context: Context) {

    private var dialog: AppCompatDialog = AppCompatDialog(context)
    private var messageTextView: AppCompatTextView? = null
    private var animationView: LottieAnimationView? = null

    init {
        setupDialog(null)
    }

    private fun setupDialog(cancelListener: DialogInterface.OnCancelListener?) {
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(LoadingLayouts.dialog)
        // The lookups must follow setContentView, and the safe calls below tolerate a layout
        // without these views.
        messageTextView = dialog.findViewById(LoadingViewIds.messageText)
        animationView = dialog.findViewById(LoadingViewIds.animation)
    }

    fun dismiss() {
        // The showing check makes repeated or early dismiss calls do nothing.
        if (dialog.isShowing) {
            animationView?.n()
            dialog.dismiss()
        }
    }

    fun showResource(resourceId: Int) {
        // getString throws Resources.NotFoundException for an unknown resource id.
        showMessage(context.resources.getString(resourceId))
    }

    fun showMessage(text: String) {
        show(text, null)
    }

    fun show(text: String, cancelListener: DialogInterface.OnCancelListener?) {
        messageTextView?.text = text

        // A null listener clears any cancel listener left from an earlier show.
        dialog.setOnCancelListener(cancelListener)

        animationView?.o()
        dialog.show()
    }
}
