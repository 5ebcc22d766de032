// Stand-in for androidx.lifecycle:lifecycle-viewmodel (Android): ViewTreeViewModelStoreOwner, as Java callers see it.
package androidx.lifecycle

import android.view.View

object ViewTreeViewModelStoreOwner {
    @JvmStatic
    fun set(view: View, viewModelStoreOwner: ViewModelStoreOwner?) = view.setViewTreeViewModelStoreOwner(viewModelStoreOwner)

    @JvmStatic
    fun get(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}
