/*
 * Every ApiProvider receiver gets the same shared Koin module, which declares no definitions.
 */
package app.di4

import app.api.ApiProvider
import org.koin.core.module.Module
import org.koin.dsl.module

private val reusableModuleDefinition: Module = module {
}

fun ApiProvider.appModule(): Module = reusableModuleDefinition
