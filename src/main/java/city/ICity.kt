package city

/** A city as the plan's places and shops give it: its name and code, country, locale and position. */
interface ICity {
    val locale: String
    val country: String
    val code: String
    val name: String
    val latitude: Float
    val longitude: Float
}
