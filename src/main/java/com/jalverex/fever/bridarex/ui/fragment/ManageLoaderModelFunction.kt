/*
 * Function wrapper over a FreeBridaRexFragment: each ViewAction it is invoked with is passed
 * unchanged to the fragment's handleSessionEvent.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.model.ViewAction as SeatingPlanLoadingModel
import kotlin.jvm.functions.Function1

internal class ManageLoaderModelFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards SeatingPlanLoadingModel,@JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: SeatingPlanLoadingModel) {
		receiver.handleSessionEvent(p1)
	}
}
