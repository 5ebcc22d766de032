/*
 * Function wrapper over a FreeBridaRexFragment: invoking it with a ViewEvent calls the fragment's
 * handlePurchaseEvent with that same value and returns Unit.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.model.ViewEvent as SeatingPlanMapEmptyErrorModel
import kotlin.jvm.functions.Function1

internal class ManageEmptyErrorModelFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards SeatingPlanMapEmptyErrorModel,@JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: SeatingPlanMapEmptyErrorModel) {
		receiver.handlePurchaseEvent(p1)
	}
}
