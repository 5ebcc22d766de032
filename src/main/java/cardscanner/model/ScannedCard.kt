package cardscanner.model

/** The outcome of scanning a card with the camera: the card read, a failure with its message, or the user leaving. */
sealed class ScannedCard {
    data class Success(val number: String, val expiry: String) : ScannedCard()
    data class Error(val errorMessage: String) : ScannedCard()
    data object Cancelled : ScannedCard()
}
