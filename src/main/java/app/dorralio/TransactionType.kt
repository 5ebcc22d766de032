/*
 * The kinds of transaction, with UNKNOWN kept apart from top-ups and withdrawals.
 */
package app.dorralio

enum class TransactionType {
    UNKNOWN,
    TOP_UP,
    WITHDRAWAL
}
