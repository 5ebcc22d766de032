package ui.purchase

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.jalverex.fever.R
import xk0.b_2
import xk0.e_2
import zk0.a_2

class MastercardSummaryRenderer : ActionResultRenderer {

    /**
     * The controller is created with the renderer, so each renderer instance keeps one controller
     * across calls.
     */
    private val feedbackController: b_2 = b_2()

    /**
     * Shows the summary view for a Mastercard purchase.
     *
     * @param activity The activity to get the resources and find the summary container view.
     * @param notifyEnd A function invoked from the callback passed to the controller's playback call.
     */
    override fun show(activity: FragmentActivity, notifyEnd: () -> Unit) {
        // The view gets a fixed id and raised elevation before it is inserted into the summary
        // container.
        val daltaZa = al0.a_2(activity).also {
            it.id = R.id.mastercard_view_id
            it.elevation = activity.resources.getDimension(R.dimen.size_4)
        }
        // Requires the activity layout to contain summaryContainer as a ConstraintLayout;
        // otherwise findViewById returns null and this throws.
        activity.findViewById<ConstraintLayout>(R.id.summaryContainer).addView(daltaZa)
        // Layout params are set after addView so the view fills the container.
        daltaZa.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The second call runs only after the first reports back, and notifyEnd runs only after
        // that callback; the integer values are ignored.
        feedbackController.m(activity, e_2.SOUND_AND_ANIMATION, ValueCallbackAdapter { _ ->
            feedbackController.j(IndexCallbackAdapter { notifyEnd() }, daltaZa)
        })
    }

    /**
     * An adapter for the [zk0.b_2] interface that forwards each call to the given block.
     */
    private class ValueCallbackAdapter(private val block: (Int) -> Unit) : zk0.b_2 {
        override fun a(i: Int) {
            block(i)
        }
    }

    /**
     * An adapter for the [a_2] interface that forwards each call to the given block.
     *
     * @param block The function to be called with the integer value passed to [a].
     */
    private class IndexCallbackAdapter(private val block: (Int) -> Unit) : a_2 {
        override fun a(i: Int) {
            block(i)
        }
    }
}
