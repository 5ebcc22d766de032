package app.di4

import e90.FeverFactory
import e90.FeverFactoryImpl
import device.DeviceUtils
import device.DeviceUtilsImpl
import g90.ModuleScope
import jwt.JwtTokenBuilder
import jwt.TokenBuilder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Built once at file load, so every getCoreModule call returns this same instance.
 */
private val coreModule: Module = module {
    // Single: one DeviceUtilsImpl is shared; the two factories create a fresh object per lookup.
    single { DeviceUtilsImpl() } bind DeviceUtils::class
    factory { FeverFactoryImpl() } bind FeverFactory::class
    factory { JwtTokenBuilder() } bind TokenBuilder::class
}

// The receiver is not used; every caller gets the same shared module.
fun ModuleScope.getCoreModule(): Module {
    return coreModule
}
