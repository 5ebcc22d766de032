package app.concurrency

/**
 * Interface representing a supplier that provides a specific type of object.
 */
interface Supplier<T> : () -> T
