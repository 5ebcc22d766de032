package plan

import org.koin.core.module.Module
import org.koin.dsl.module

/** Plan definitions. */
fun getPlanModule(): Module = module { }
