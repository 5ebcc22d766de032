package app.ticket.mapper

import org.koin.core.module.Module
import org.koin.dsl.module

/** The main definitions of the application. */
fun getMainModule(): Module = module { }

/** Application-wide definitions: the filters of the search and the city-change check. */
fun getAppModule(): Module = app.di3.getAppModule()

/** Core definitions of the application. */
fun getAppCoreModule(): Module = module { }

/** Extra definitions of the application. */
fun getAppExtraModule(): Module = module { }

/** Feature definitions of the application. */
fun getAppFeatureModule(): Module = module { }
