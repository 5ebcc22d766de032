package content

import org.koin.core.module.Module
import org.koin.dsl.module

/** Definitions of the content features. */
fun getContentModule(): Module = module { }
