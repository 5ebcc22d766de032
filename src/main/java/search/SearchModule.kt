package search

import org.koin.core.module.Module
import org.koin.dsl.module

/** Search definitions. */
fun getSearchModule(): Module = module { }
