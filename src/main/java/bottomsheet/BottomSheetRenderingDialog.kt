/*
 * Shows a BottomSheetRendering as a Material bottom sheet dialog. render applies an update
 * function to the held rendering. It then pushes the state's colors, texts and click and cancel
 * listeners into the views found in init. When showBottomSheet is set, it shows the dialog and
 * starts a main-thread coroutine that cancels the dialog after the state's duration. An action
 * click runs the action callback and dismisses, while any cancel, including the timeout, runs the
 * dismissed callback. dismiss and window detachment both stop a pending timer.
 */
package bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.image.content.ContextResources
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rendering.R
import rendering.Renderable

public class BottomSheetRenderingDialog(context: Context) : BottomSheetDialog(context), Renderable {
    /**
     * findViewById may return null, so every use of these views goes through ?.
     */
    private val container: LinearLayout?
    private val messageView: TextView?
    private val actionView: TextView?
    private var rendering: BottomSheetRendering = BottomSheetRendering()

    /**
     * Scope of the pending timeout, or null when no timer is running.
     */
    private var autoDismissScope: CoroutineScope? = null
    init {
        context.theme.applyStyle(R.style.BottomSheetRendering, false)
        setContentView(R.layout.bottom_sheet_rendering)

        container = findViewById(R.id.bottom_sheet_container)
        messageView = findViewById(R.id.bottom_sheet_message)
        actionView = findViewById(R.id.bottom_sheet_action)

        // An identity update applies the default state's colors and listeners before any caller
        // renders.
        render { it }
        setCancelable(true)
    }

    private fun cancelAutoDismiss() {
        autoDismissScope?.cancel()
        autoDismissScope = null
    }

    // Shows the sheet and cancels it once the state's duration has passed.
    private fun scheduleAutoDismiss() {
        // A render while the sheet is already visible neither restarts nor extends the timer, so
        // the first duration stands.
        if (!isShowing) {
            show()
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                val timeout = rendering.state.duration
                delay(timeout)
                // Skips the cancel if the sheet was closed while the delay ran.
                if (isShowing) {
                    this@BottomSheetRenderingDialog.cancel()
                }
            }

            autoDismissScope = scope
        }
    }

    private fun onActionClicked(view: View) {
        rendering.onBottomSheetActionClicked.invoke()
        // Uses dismiss rather than cancel, so the cancel listener and onBottomSheetDismissed do
        // not fire after an action click.
        dismiss()
    }

    private fun onCancelled(di: DialogInterface) {
        rendering.onBottomSheetDismissed.invoke()
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the timer so that it cannot cancel a later showing of the same dialog.
        cancelAutoDismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAutoDismiss()
    }

    override fun render(renderingUpdate: (BottomSheetRendering) -> BottomSheetRendering) {
        rendering = renderingUpdate(rendering)
        val rendering = rendering
        val state = rendering.state

        // Each color falls back to its resource color when the state leaves it null.
        val backgroundColor = state
            .backgroundColor
            ?: ContextResources.getColor(
            context,
            R.color.bottom_sheet_background
        )
        val messageTextColor = state
            .messageTextColor
            ?: ContextResources.getColor(
            context,
            R.color.bottom_sheet_message_text
        )
        val actionTextColor = state
            .actionTextColor
            ?: ContextResources.getColor(context,
            R.color.bottom_sheet_action_text
        )

        container?.setBackgroundColor(backgroundColor)
        messageView?.text = state.messageText
        messageView?.setTextColor(messageTextColor)
        actionView?.text = state.actionText
        actionView?.setTextColor(actionTextColor)
        actionView?.setOnClickListener {
            onActionClicked(it)
        }
        setOnCancelListener {
            onCancelled(it)
        }

        // A false flag only skips showing; it does not hide a sheet that is already visible.
        if (state.showBottomSheet) {
            scheduleAutoDismiss()
        }
    }
}
