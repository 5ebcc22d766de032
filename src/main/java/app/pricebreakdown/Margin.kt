/*
 * Optional margins for each side, in dp; a null side keeps the existing margin.
 */
package app.pricebreakdown

data class Margin(
    val left: Int? = null,
    val top: Int? = null,
    val right: Int? = null,
    val bottom: Int? = null,
)
