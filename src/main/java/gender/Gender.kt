package gender

/**
 * A gender option offered for a country: the key sent to the server and the name shown.
 */
data class Gender(
    val key: String,
    val name: String,
)
