@file:JvmName("AppModule")

package app.di5

import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module holding the payment definitions. */
val module: Module = module(moduleDeclaration = PaymentModuleDeclaration)
