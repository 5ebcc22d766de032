package help

/**
 * A help article that a screen opens for the user.
 */
enum class Article {
    MissingTickets,
}
