/*
 * Registers a Koin factory that builds a new NotificationPreferences on every request, returned
 * through an extension.
 */
package app.di4

import core.CoreDefinition as ModuleBuilder
import app.notifications.NotificationPreferences
import org.koin.core.module.Module
import org.koin.dsl.module

private val dataModule: Module = module {
    factory { NotificationPreferences() }
}

fun ModuleBuilder.getDataModule(): Module = dataModule
