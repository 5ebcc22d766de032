/*
 * Function wrapper over a FreeBridaRexFragment that forwards each Event of a BridaRexEffect, still
 * wrapped and not unpacked, to the fragment's handleSeatingState.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.ui.BridaRexEffect
import com.jalverex.webview.utils.Event
import kotlin.jvm.functions.Function1

internal class ManageEventFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards Event<out BridaRexEffect>, @JvmSuppressWildcards Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(event: Event<out BridaRexEffect>) {
		receiver.handleSeatingState(event)
	}
}
