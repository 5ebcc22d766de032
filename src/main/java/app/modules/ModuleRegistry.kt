/*
 * Koin module that builds a new RegexCodeExtractor on each request for CodeExtractor.
 */
package app.modules

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import sms.code.CodeExtractor
import sms.code.RegexCodeExtractor

val moduleRegistry = module {
    factoryOf(::RegexCodeExtractor) bind CodeExtractor::class
}
