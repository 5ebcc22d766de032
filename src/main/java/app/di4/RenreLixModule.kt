/*
 * Exposes one Koin module, built from RenreLixModuleDefinition, through an extension property on
 * ModuleBuilderScope.
 */
package app.di4

import login.ModuleBuilderScope
import org.koin.core.module.Module
import org.koin.dsl.module

private val renreLixModuleInstance: Module =
    module(createdAtStart = false, moduleDeclaration = RenreLixModuleDefinition)

val ModuleBuilderScope.renreLixModule: Module
    get() = renreLixModuleInstance
