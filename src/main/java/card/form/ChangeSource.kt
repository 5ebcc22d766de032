/*
 * Labels where an input value came from: typing, a card scanner, or unknown.
 */
package card.form

enum class ChangeSource {
    INPUT_METHOD,
    CARD_SCANNER,
    UNKNOWN,
}
