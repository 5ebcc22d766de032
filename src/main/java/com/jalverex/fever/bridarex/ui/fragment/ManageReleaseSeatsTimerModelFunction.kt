/*
 * Function wrapper over a FreeBridaRexFragment: each ReleaseSeatsUpdateTimer it receives is passed
 * unchanged to the fragment's handleMessage.
 */
package com.jalverex.fever.bridarex.ui.fragment

import bridarex.ui.ReleaseSeatsUpdateTimer
import kotlin.jvm.functions.Function1

internal class ManageReleaseSeatsTimerModelFunction(receiver: FreeBridaRexFragment) :
	Function1<@JvmSuppressWildcards ReleaseSeatsUpdateTimer, @JvmSuppressWildcards  Unit> {
	private val receiver: FreeBridaRexFragment = receiver

	override fun invoke(p1: ReleaseSeatsUpdateTimer) {
		receiver.handleMessage(p1)
	}
}
