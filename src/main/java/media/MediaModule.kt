package media

import org.koin.core.module.Module
import org.koin.dsl.module

/** Media definitions. */
fun getMediaModule(): Module = module { }
