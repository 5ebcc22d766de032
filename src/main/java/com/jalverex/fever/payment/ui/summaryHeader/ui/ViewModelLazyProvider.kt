/*
 * Resolves the PaymentViewModel through Koin when invoked, so it can serve as the initializer of a
 * lazily created view model. Each call asks storeProducer for the owner whose ViewModelStore holds
 * the instance and picks the creation extras. It then hands these, with the qualifier, the
 * fragment's Koin scope and any parameters, to resolveViewModel.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.jalverex.fever.payment.ui.PaymentViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazyProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> PaymentViewModel {

    override fun invoke(): PaymentViewModel {
        // storeProducer runs on every call, so the owner it returns decides which store, and so
        // which shared instance, comes back.
        val viewModelStore = storeProducer().viewModelStore
        // Falls back to the fragment's extras when no producer is given or it yields null
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // An instance already in that store for this class and qualifier is returned as is; only
        // when none exists is a new one created.
        return resolveViewModel(
            PaymentViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
