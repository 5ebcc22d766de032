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
    init {
        // As the library does for a container that names its fragment (android:name): the fragment is added to the
        // activity's manager at once, unless the manager already holds one in this container (a restored activity).
        val name = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
        val manager = (context as? FragmentActivity)?.supportFragmentManager
        if (name != null && manager != null && id != NO_ID && manager.findFragmentById(id) == null) {
            val tag = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag")
            manager.beginTransaction().add(id, Fragment.instantiate(context, name), tag).commitNowAllowingStateLoss()
        }
    }

    inline fun <reified F : Fragment> getFragment(): F {
        val manager = (context as? FragmentActivity)?.supportFragmentManager
            ?: throw IllegalStateException("View $this is not within a FragmentActivity.")
        @Suppress("UNCHECKED_CAST")
        return manager.findFragmentById(id) as F
    }
}
