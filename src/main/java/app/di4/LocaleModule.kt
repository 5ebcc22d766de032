package app.di4

import formatting.DefaultFormatter
import formatting.Formatter
import app.di4.LocaleProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import java.util.Locale

/**
 * Module for locale and formatting utilities.
 *
 * Provides a new instance on each request of:
 * - Locale (read from one shared [LocaleProvider])
 * - Formatter (text formatting utilities)
 */
private val LocaleModule: Module = module {
    val localeProvider = LocaleProvider()

    // Each lookup asks the shared provider again, so a changed locale is seen by the next
    // injection; the provider itself is never recreated.
    factory { localeProvider.getLocale() } bind Locale::class

    // A fresh formatter per injection, so no formatting state is shared between consumers.
    factory { DefaultFormatter() } bind Formatter::class
}

/** Returns the locale module. */
fun LocaleProvider.module(): Module = LocaleModule
