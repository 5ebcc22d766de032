/*
 * Maps button themes to the integer codes that the pay button options consume.
 */
package pay.ui

enum class ButtonTheme(private val value: Int) {
    Dark(1), Light(2);

    fun getValue(): Int = value
}
