/*
 * Koin module that builds a new BookFreeWaitlistChecker on each lookup.
 */
package app.di4

import api.ApiDefinition as ApiModuleBuilder
import checkout.eligibility.BookFreeWaitlistChecker
import org.koin.dsl.module

private val module =
    module(createdAtStart = false) {
        factory { BookFreeWaitlistChecker(get()) }
    }

/**
 * Returns the same shared module whatever the receiver.
 */
fun ApiModuleBuilder.apiModule() = module
