/*
 * Describes a city by its code, country, name, locale and float coordinates.
 */
package city

interface City2 {
    val code: String
    val country: String
    val latitude: Float
    val locale: String
    val longitude: Float
    val name: String
}
