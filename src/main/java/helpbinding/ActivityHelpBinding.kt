/*
 * Inflates the help screen's layout and keeps its toolbar, so the activity can set up the toolbar
 * without looking it up again.
 */
package helpbinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.jalverex.fever.R

/** ViewBinding for `activity_help.xml`: the help screen's toolbar over its fragment container. */
class ActivityHelpBinding private constructor(private val rootView: View, val toolbar: Toolbar) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityHelpBinding {
            // No parent is given, so the root is not attached and gets no parent layout params.
            val root = inflater.inflate(R.layout.activity_help, null, false)
            return ActivityHelpBinding(root, root.findViewById(R.id.toolbar))
        }
    }
}
