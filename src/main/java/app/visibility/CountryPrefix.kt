package app.visibility

/**
 * A country the phone question offers: its name in the device language, its dialling code without
 * the plus and its ISO 3166 code. The spinner shows it through toString.
 */
data class CountryPrefix(
    val name: String,
    val prefix: String,
    val code: String
) {
    override fun toString(): String = "$name (+$prefix)"
}
