/*
 * Binds the support channel row: inflate builds the layout, and the icon, title and subtitle views
 * are looked up once, when the binding is made, so callers set them later without searching the
 * view tree again.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jalverex.fever.R

/** ViewBinding for `channel_item.xml`: one support channel's row. */
class ChannelItemBinding private constructor(private val rootView: View) : ViewBinding {
    val icon: ImageView = rootView.findViewById(R.id.icon)
    val title: TextView = rootView.findViewById(R.id.title)
    val tvSectionSubtitle: TextView = rootView.findViewById(R.id.tvSectionSubtitle)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ChannelItemBinding(inflater.inflate(R.layout.channel_item, parent, attachToParent))
    }
}
