/*
 * One-argument function bound to a FreeBridaRexFragment, kept in a read-only field: each
 * SessionSelectorAction it receives is handed unchanged to the fragment's handleFabVisibility.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.ui.SessionSelectorAction as FreeBridaRexCategoriesVisibilityState
import kotlin.jvm.functions.Function1

internal class ManageCategoriesVisibilityStateFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards FreeBridaRexCategoriesVisibilityState,@JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: FreeBridaRexCategoriesVisibilityState) {
		receiver.handleFabVisibility(p1)
	}
}
