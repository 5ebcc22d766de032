package pay.ui

/**
 * The kind of Google Pay button, by the value Google Pay gives it.
 */
enum class AccessLevelBuilder(private val value: Int) {
    Buy(1);

    fun getValue(): Int = value
}
