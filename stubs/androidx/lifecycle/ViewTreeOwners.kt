// Stand-in for androidx.lifecycle:lifecycle-runtime (Android): the view-tree LifecycleOwner set on a view or its nearest ancestor.
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

/**
 * Owners live in this weak map, not in the view's tags as in the library, so View.getTag never
 * shows them.
 */
private val lifecycleOwners = WeakHashMap<View, LifecycleOwner>()

fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    if (lifecycleOwner == null) lifecycleOwners.remove(this) else lifecycleOwners[this] = lifecycleOwner
}

fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var view: View? = this
    while (view != null) {
        lifecycleOwners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}


private val viewModelStoreOwners = WeakHashMap<View, ViewModelStoreOwner>()

fun View.setViewTreeViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
    if (viewModelStoreOwner == null) viewModelStoreOwners.remove(this) else viewModelStoreOwners[this] = viewModelStoreOwner
}

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    var view: View? = this
    while (view != null) {
        viewModelStoreOwners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}
