package viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.extensions.activityViewBinding
import kotlin.properties.ReadOnlyProperty
import app.extensions.fragmentViewBinding as appFragmentViewBinding

/** The screen's binding, inflated on first use, which also makes its root the content view (app.extensions.activityViewBinding). */
fun <T : ViewBinding> Activity.viewBinding(initializer: (LayoutInflater) -> T): Lazy<T> = activityViewBinding(initializer)

/** The fragment's binding, kept while its view lives (app.extensions.fragmentViewBinding). */
fun <T : ViewBinding> Fragment.fragmentViewBinding(factory: (LayoutInflater, ViewGroup, Boolean) -> T): ReadOnlyProperty<Fragment, T> =
    appFragmentViewBinding(factory)

/** Runs the block only while the fragment has a view, so its binding can be read. */
inline fun Fragment.runWithView(block: (View) -> Unit) {
    view?.let(block)
}
