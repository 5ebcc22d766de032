package api

import org.koin.core.module.Module
import org.koin.dsl.module

/** The base API definitions; FeverApplication loads it with its other modules. */
fun getApiBaseModule(): Module = module { }
