/*
 * Looks up a TicketNavigator each time it is invoked, passing the qualifier and parameters given
 * at construction through unchanged, and keeps no result of its own.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import navigation.TicketNavigator

// Resolves the TicketNavigator from the component's scope.
class KoinLazyGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: iE.a_2?,
    private val parameters: (() -> Any?)?,
) : Lambda<TicketNavigator>(0), () -> TicketNavigator {
    override fun invoke(): TicketNavigator =
        OD.a_2.a(callbacks).e(TicketNavigator::class, qualifier, parameters)
}
