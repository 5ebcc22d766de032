/*
 * Provides view-binding delegates for activities and fragments. The activity delegate inflates on
 * first access and installs the root as the content view. The fragment delegate inflates on each
 * read until it can observe the view lifecycle, then caches the binding until that lifecycle is
 * destroyed.
 */
package app.extensions

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The lazy is unsynchronized, so the first read inflates and calls setContentView, and later reads
 * return that same binding.
 */
inline fun <T : ViewBinding> Activity.activityViewBinding(crossinline initializer: (LayoutInflater) -> (T)) = lazy(LazyThreadSafetyMode.NONE) {
    val inflater = initializer(this.layoutInflater)
    this.setContentView(inflater.root)
    return@lazy inflater
}

fun <T : ViewBinding> Fragment.fragmentViewBinding(factory: (LayoutInflater, ViewGroup, Boolean) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            var result = binding

            if (result == null) {
                // Inflates with the activity's content frame as parent for layout params, without
                // attaching to it.
                result = factory.invoke(
                    layoutInflater,
                    requireActivity().findViewById(android.R.id.content),
                    false
                )
                // Cache the binding only once it can be released when the view is destroyed
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    // A destroyed view lifecycle fails this check, so each read then inflates a
                    // fresh binding that is not cached.
                    viewLifecycleOwner.lifecycle.addObserver(this)
                    binding = result
                }
            }
            return result
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super<DefaultLifecycleObserver>.onDestroy(owner)
            // Clearing the reference makes the next read after view recreation inflate a new
            // binding.
            binding = null
        }
    }
