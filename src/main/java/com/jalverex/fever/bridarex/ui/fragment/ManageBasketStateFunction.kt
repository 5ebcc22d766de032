/*
 * One-argument function bound to a FreeBridaRexFragment: each FooterState it receives goes
 * unchanged to the fragment's handleAvailabilityEvent, and nothing is returned.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.ui.FooterState as BasketState
import kotlin.jvm.functions.Function1

internal class ManageBasketStateFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards BasketState,@JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: BasketState) {
		receiver.handleAvailabilityEvent(p1)
	}
}
