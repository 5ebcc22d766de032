/*
 * Binds the help screen's layout, looking up its loading container and image, the channel list and
 * the error view when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalverex.fever.R
import com.jalverex.shared_ui.common.view.EmptyCaseView

/** ViewBinding for `fragment_fever_help.xml`: the support channels list, its loading animation and its error view. */
class FragmentFeverHelpBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    val loadingContainer: View = rootView.findViewById(R.id.loadingContainer)
    val loadingImage: ImageView = rootView.findViewById(R.id.loadingImage)
    /**
     * A missing id fails here at construction, because the property is typed non-null.
     */
    val recycler: RecyclerView = rootView.findViewById(R.id.recycler)
    val emptyCaseView: EmptyCaseView = rootView.findViewById(R.id.emptyCaseView)

    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * When attachToParent is true, the inflater returns parent itself. The cast then applies
         * to parent, and the lookups and getRoot use it instead of the inflated layout.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentFeverHelpBinding(inflater.inflate(R.layout.fragment_fever_help, parent, attachToParent) as ViewGroup)
    }
}
