/*
 * Obtains a TicketDetailViewModel by handing UD.a_2.b the class, a store, creation extras, the
 * qualifier, a scope and the parameters. The declared return type is the plain ViewModel.
 */
package com.jalverex.fever.feature.ticket.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: iE.a_2?,
    private val storeOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> V1.a_2?)?,
    private val parameters: (() -> Any)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // storeOwner is called on each invoke, not captured once.
        val store = storeOwner().getViewModelStore()
        // Fall back to the fragment's default extras when none are produced
        val extras = extrasProducer?.invoke()
            ?: fragment.getDefaultViewModelCreationExtras()
        // The scope comes from OD.a_2.a on the fragment itself.
        val scope = OD.a_2.a(fragment)
        val clazz = TicketDetailViewModel::class
        return UD.a_2.b(
            clazz, store, null, extras, qualifier, scope, parameters
        )
    }
}
