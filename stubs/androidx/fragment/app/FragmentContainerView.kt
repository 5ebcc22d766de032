// Stand-in for androidx.fragment:fragment: FragmentContainerView, the FrameLayout that fragments' views are put in.
package androidx.fragment.app

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class FragmentContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    inline fun <reified F : Fragment> getFragment(): F {
        val manager = (context as? FragmentActivity)?.supportFragmentManager
            ?: throw IllegalStateException("View $this is not within a FragmentActivity.")
        @Suppress("UNCHECKED_CAST")
        return manager.findFragmentById(id) as F
    }
}
