package app.concurrency

/**
 * Contract responsible for mapping keys to values.
 */
interface Mapper<P : Any, R : Any> : (P) -> R
