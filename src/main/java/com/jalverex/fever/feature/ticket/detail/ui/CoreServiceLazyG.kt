/*
 * Supplies a HelpNavigator on demand by calling e on OD.a_2.a(callbacks) with the class key,
 * qualifier and parameters. No result is kept between calls.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import help.HelpNavigator

import android.content.ComponentCallbacks

class CoreServiceLazyG(
    private val callbacks: ComponentCallbacks,
    private val qualifier: iE.a_2?,
    private val parameters: (() -> Any)?
) : () -> HelpNavigator {

    override fun invoke(): HelpNavigator =
        OD.a_2.a(callbacks).e(HelpNavigator::class, qualifier, parameters)
}
