// Stand-in for androidx.viewbinding:viewbinding under its shrunk name j5.b_2 (ViewBindings): a(root, id) is findChildViewById.
package j5

import android.view.View
import androidx.viewbinding.ViewBindings

object b_2 {
    @JvmStatic
    fun <T : View> a(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
