/*
 * Supplies a ScreenCaptureGuard on demand by calling e on OD.a_2.a(callbacks) with the class key,
 * qualifier and parameters. No result is kept between calls.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import screencapture.ScreenCaptureGuard

import android.content.ComponentCallbacks

class CoreServiceLazyC(
    private val callbacks: ComponentCallbacks,
    private val qualifier: iE.a_2?,
    private val parameters: (() -> Any)?
) : () -> ScreenCaptureGuard {

    override fun invoke(): ScreenCaptureGuard =
        OD.a_2.a(callbacks).e(ScreenCaptureGuard::class, qualifier, parameters)
}
