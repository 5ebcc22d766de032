/*
 * Holds view-binding helpers. The fragment delegate inflates a binding on first read and caches it
 * until its view lifecycle is destroyed. The activity delegate inflates once and sets the binding
 * root as the content view.
 */
package com.jalverex.shared_ui.common.extension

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

fun Fragment.runIfResumed(action: () -> Unit) {
    if (isResumed) {
        action.invoke()
    }
}

fun <T : ViewBinding> Fragment.viewBinding(
    factory: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> T
): ReadOnlyProperty<Fragment, T> {

    return object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {

            binding?.let { return it }

            val viewBinding = factory(layoutInflater, requireActivity().findViewById(android.R.id.content), false)

            // Reading viewLifecycleOwner while the fragment has no view throws, so the property
            // may only be read between view creation and destruction.
            val lifecycle = viewLifecycleOwner.lifecycle

            // The binding is cached only while a view lifecycle exists to clear it again.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                lifecycle.addObserver(this)
                binding = viewBinding
            }

            return viewBinding
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Clearing here makes the next read after the view is recreated inflate a fresh
            // binding rather than return one tied to the destroyed view.
            binding = null
        }
    }
}

fun <T : ViewBinding> Activity.activityViewBinding(initializer: (inflater: LayoutInflater) -> T): Lazy<T> {
    // NONE skips synchronization, so the first access must happen on a single thread.
    return lazy(LazyThreadSafetyMode.NONE) {
        val inflater = layoutInflater
        val binding = initializer.invoke(inflater)
        setContentView(binding.root)
        binding
    }
}
