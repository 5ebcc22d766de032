package app.network.result

/**
 * The signed API-key headers sent with requests that go out without the user's token.
 */
interface SessionStore {
    val apiKey: String
    val signature: String
    val nonce: String
    val datetime: String
}
