package util

/**
 * Builds a [Pair], like `to`.
 */
infix fun <A, B> A.pairTo(that: B): Pair<A, B> = Pair(this, that)
