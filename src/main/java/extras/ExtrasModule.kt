package extras

import org.koin.core.module.Module
import org.koin.dsl.module

/** Definitions of the optional extras. */
fun getExtrasModule(): Module = module { }
