/*
 * Function wrapper over a FreeBridaRexFragment that passes each BridaRexToolbarModel unchanged to
 * the fragment's handleSheetState.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.ui.BridaRexToolbarModel
import kotlin.jvm.functions.Function1

internal class ManageToolbarModelFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards BridaRexToolbarModel,@JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: BridaRexToolbarModel) {
		receiver.handleSheetState(p1)
	}
}
