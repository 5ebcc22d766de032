/*
 * Holds the display data of one wallet card, with optional background and code images.
 */
package wallet.cards

data class DorraLioCardUI(
    val id: String,
    val name: String,
    val primaryColor: String,
    val textColor: String,
    val backgroundImage: String?,
    val codeImage: String?
)
