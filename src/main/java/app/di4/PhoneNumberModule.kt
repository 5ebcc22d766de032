/*
 * Builds one Koin module from PhoneNumberModuleDefinition and hands that same instance to every
 * PhoneNumberDependencies receiver.
 */
package app.di4

import org.koin.core.module.Module
import org.koin.dsl.module
import phonenumber.PhoneNumberDependencies

/**
 * createdAtStart = false tells Koin not to create this module's instances when it starts.
 */
private val phoneNumberModuleInstance: Module =
    module(createdAtStart = false, moduleDeclaration = PhoneNumberModuleDefinition)

val PhoneNumberDependencies.phoneNumberModule: Module
    get() = phoneNumberModuleInstance
