/*
 * Function wrapper over a FreeBridaRexFragment: invoking it with a PurchaseAction calls the
 * fragment's handleButtonLabel with that same value and returns Unit.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.ui.PurchaseAction as FreeBridaRexContinueButtonText
import kotlin.jvm.functions.Function1

internal class ManageContinueButtonTextModelFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards FreeBridaRexContinueButtonText,@JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: FreeBridaRexContinueButtonText) {
		receiver.handleButtonLabel(p1)
	}
}
