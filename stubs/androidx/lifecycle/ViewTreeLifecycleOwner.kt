// Stand-in for androidx.lifecycle:lifecycle-runtime (Android): ViewTreeLifecycleOwner, as Java callers see it.
package androidx.lifecycle

import android.view.View

/** The Java-facing form, ViewTreeLifecycleOwner.get(view), as Kotlin callers write it. */
object ViewTreeLifecycleOwner {
    @JvmStatic
    fun set(view: View, lifecycleOwner: LifecycleOwner?) = view.setViewTreeLifecycleOwner(lifecycleOwner)

    @JvmStatic
    fun get(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()
}
