package city

/** What every kind of city in the app tells about itself: the first commit's [City2] interface. */
typealias CityInfo = City2
