package app.koin

import org.koin.core.KoinApplication
import org.koin.core.registry.loadPropertiesFromFile

fun KoinApplication.setPropertiesFile(
    fileName: String = "/koin.properties",
): KoinApplication {
    // This returns the same application so calls can be chained.
    koin.propertyRegistry.loadPropertiesFromFile(fileName)
    return this
}
