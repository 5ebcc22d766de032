package app.payment

/**
 * Which card form takes the card: the app's own, a web page, or the card gateway's SDK.
 */
enum class CardType {
    CUSTOM,
    WEB_CARD,
    JALVENEX,
}
