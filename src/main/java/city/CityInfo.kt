package city

/** What every kind of city in the app tells about itself. */
interface CityInfo {
    val code: String
    val name: String
    val latitude: Float
    val longitude: Float
    val country: String
    val locale: String
}
