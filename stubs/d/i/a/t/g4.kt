// Stand-in for the group-chat SDK's message list fragment (the code calls it by a shrunk name), which is not served:
// the messages of a channel live at the chat provider, which is not rebuilt, so this fragment shows an empty list.
package d.i.a.t

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class g4 : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** Builds the fragment for one channel, with the theme its list is drawn in. */
    class j_2(private val channelUrl: String, private val themeResId: Int) {
        private var useHeader = true

        fun b(useHeader: Boolean): j_2 = apply { this.useHeader = useHeader }

        fun a(): g4 = g4().apply {
            arguments = Bundle().apply {
                putString("CHANNEL_URL", channelUrl)
                putInt("THEME", themeResId)
                putBoolean("USE_HEADER", useHeader)
            }
        }
    }
}
