package registry

import app.modules.moduleRegistry
import org.koin.core.module.Module

/** The registry of small shared services (see app.modules.moduleRegistry). */
fun getRegistryModule(): Module = moduleRegistry
