/*
 * Builds a TicketDetailUserInfoViewModel on each invoke by collecting the store, the creation
 * extras and the scope, then making a single call to UD.a_2.b.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

// Resolves TicketDetailUserInfoViewModel; falls back to the fragment's default creation extras.
class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: iE.a_2?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> V1.a_2)?,
    private val parameters: (() -> Any?)?,
) : Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel {
        // ownerProducer runs on every invoke, so the store comes from whichever owner it returns
        // at that moment.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = OD.a_2.a(fragment)
        // The third argument is always null, and qualifier and parameters pass through unchanged.
        return UD.a_2.b(
            TicketDetailUserInfoViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
