/*
 * Singleton three-argument function that builds the FreeBridaRex binding by passing the inflater,
 * the optional parent and the attach flag unchanged to the binding's inflate.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding.FreeBridaRexBinding as FragmentFreeBridaRexBinding
import kotlin.jvm.functions.Function3

internal object BindingInflater :
	Function3<@JvmSuppressWildcards LayoutInflater, @JvmSuppressWildcards ViewGroup?, @JvmSuppressWildcards Boolean, @JvmSuppressWildcards FragmentFreeBridaRexBinding> {
	override fun invoke(
		inflater: LayoutInflater, parent: ViewGroup?,
		attachToParent: Boolean
	): FragmentFreeBridaRexBinding {
		return FragmentFreeBridaRexBinding.inflate(inflater, parent, attachToParent)
	}
}
