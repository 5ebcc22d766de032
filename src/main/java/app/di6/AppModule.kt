/*
 * Registers a Koin module of app-wide values that are looked up by qualifier: version, debug and
 * package constants, device details, and an endpoint-override flag. Entries declared with factory
 * are rebuilt on every lookup, so the override flag follows whatever endpoint SessionPreferences
 * holds at that moment. Entries declared with single are built once and then reused.
 */
package app.di6

import android.os.Build
import app.tags.AppNameQualifier
import app.tags.DebugFlagQualifier
import app.tags.DeviceManufacturerQualifier
import app.tags.PackageNameQualifier
import app.tags.ServicesUrlOverrideQualifier
import app.tags.VersionCodeQualifier
import app.tags.VersionNameQualifier
import app.tags.WebsiteUrlQualifier
import credentials.FacebookCredentials
import device.AppDeviceInfo
import org.koin.core.module.Module
import org.koin.dsl.module
import session.SessionPreferences

val module: Module = module {
    factory<String>(VersionNameQualifier) { "5.111.0" }
    factory<Int>(VersionCodeQualifier) { 1253 }
    factory<Boolean>(DebugFlagQualifier) { false }
    factory<String>(WebsiteUrlQualifier) { "https://tickets.example" }
    factory<String>(DeviceManufacturerQualifier) { Build.MANUFACTURER }
    // True when the stored endpoint is not the production services URL.
    factory<Boolean>(ServicesUrlOverrideQualifier) {
        get<SessionPreferences>().getDebugEndpoint() != "https://services.tickets.example/"
    }
    // Built once, so it keeps the version name taken from the VersionNameQualifier entry at first
    // lookup.
    single { AppDeviceInfo(get(VersionNameQualifier), Build.VERSION.RELEASE) }
    single<String>(AppNameQualifier) { get<FacebookCredentials>().config().appName() }
    single<String>(PackageNameQualifier) { "com.example.tickets" }
}
