/*
 * Supplies a TicketShareNavigator on demand by calling e on OD.a_2.a(callbacks) with the class
 * key, qualifier and parameters. No result is kept between calls.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import share.TicketShareNavigator

import android.content.ComponentCallbacks

class CoreServiceLazyK(
    private val callbacks: ComponentCallbacks,
    private val qualifier: iE.a_2?,
    private val parameters: (() -> Any)?
) : () -> TicketShareNavigator {

    override fun invoke(): TicketShareNavigator =
        OD.a_2.a(callbacks).e(TicketShareNavigator::class, qualifier, parameters)
}
