/*
 * Declares a Koin module with one shared ChatService, also resolvable as
 * RequestAttributesProvider.
 */
package app.di4

import chat.ChatService
import network.NetworkHolder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import request.RequestAttributesProvider

private val module: Module =
    module {
        single { ChatService() } bind RequestAttributesProvider::class
    }

/**
 * The receiver is unused; every call returns the same module instance.
 */
internal fun NetworkHolder.asModule(): Module = module
