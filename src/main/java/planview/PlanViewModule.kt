package planview

import org.koin.core.module.Module
import org.koin.dsl.module

/** Plan view definitions. */
fun getPlanViewModule(): Module = module { }
