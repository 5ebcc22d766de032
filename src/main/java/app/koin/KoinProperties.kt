/*
 * Loads the named properties file into this application's Koin property registry and returns the
 * same application for chaining.
 */
package app.koin

import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.registry.loadPropertiesFromFile

@OptIn(KoinInternalApi::class)
fun KoinApplication.setPropertiesFile(
    fileName: String = "/koin.properties",
): KoinApplication {
    koin.propertyRegistry.loadPropertiesFromFile(fileName)
    return this
}
