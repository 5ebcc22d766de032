/*
 * Function wrapper over a FreeBridaRexFragment: invoking it with a SelectionMode calls the
 * fragment's handleBasketAction with that same value and returns Unit.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.model.SelectionMode as SeatingPlanContinueButtonModel
import kotlin.jvm.functions.Function1

internal class ManageContinueButtonModelFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards SeatingPlanContinueButtonModel,@JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: SeatingPlanContinueButtonModel) {
		receiver.handleBasketAction(p1)
	}
}
