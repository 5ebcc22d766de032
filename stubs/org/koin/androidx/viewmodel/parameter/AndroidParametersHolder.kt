// Stand-in for io.insert-koin:koin-android: AndroidParametersHolder, a definition's parameters together with the
// ViewModel's CreationExtras, from which a SavedStateHandle is made when a definition asks for one.
package org.koin.androidx.viewmodel.parameter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class AndroidParametersHolder(
    initialValues: ParametersDefinition? = null,
    val extras: CreationExtras,
) : ParametersHolder(initialValues?.invoke()?.values?.toMutableList() ?: mutableListOf()) {
    /** A SavedStateHandle asked for by a definition is made from the extras' default arguments. */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getOrNull(clazz: KClass<*>): T? =
        if (clazz == SavedStateHandle::class) extras.createSavedStateHandle() as T else super.getOrNull(clazz)
}
