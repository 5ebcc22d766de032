/*
 * Binds the help center layout by inflating fragment_help_center with no parent. It looks up the
 * web view container, the error view and the loading view as the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.jalverex.fever.R
import com.jalverex.shared_ui.common.view.EmptyCaseView

/** ViewBinding for `fragment_help_center.xml`: the help center's web view container, its loading view and its error view. */
class FragmentHelpCenterBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Non-null property types make a missing id fail at construction.
     */
    val wvWebContainer: FrameLayout = rootView.findViewById(R.id.wvWebContainer)
    val wvWebError: EmptyCaseView = rootView.findViewById(R.id.wvWebError)
    val loadingView: View = rootView.findViewById(R.id.loadingView)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With no parent, the root has no layout params from a container until whoever uses the
         * binding adds it somewhere.
         */
        fun inflate(inflater: LayoutInflater) = FragmentHelpCenterBinding(inflater.inflate(R.layout.fragment_help_center, null, false))
    }
}
