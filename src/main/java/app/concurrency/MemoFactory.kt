package app.concurrency

/**
 * Factory for the suppliers, memoizers, filters, stores and mappers of this package.
 */
interface MemoFactory {
    /**
     * Creates a [Memoizer].
     */
    fun <K, V : Any> createMemoizer(): Memoizer<K, V>

    /**
     * Creates a [ConditionalSupplier] from [initializer] and [defaultValue].
     */
    fun <T : Any> createConditionalLazy(
        initializer: () -> T,
        defaultValue: T
    ): ConditionalSupplier<T>

    /**
     * Creates a [ConditionalSupplier] from [initializer].
     */
    fun <T : Any> createLazy(initializer: () -> T): ConditionalSupplier<T>

    /**
     * Evaluates [initializer] and returns its result.
     */
    fun <T> evaluate(initializer: () -> T): T

    /**
     * Creates a [Supplier] from [initializer].
     */
    fun <T : Any> createSupplier(
        initializer: () -> T
    ): Supplier<T>

    /**
     * Creates a [ConditionalSupplier] from [initializer], [onFinally] and [onSuccess].
     */
    fun <T : Any> createConditionalSupplier(
        initializer: () -> T,
        onFinally: ((success: Boolean) -> T)?,
        onSuccess: (T) -> Unit
    ): ConditionalSupplier<T>

    /**
     * Creates a [Filter] from [delegate].
     */
    fun <P : Any, R : Any> createFilter(delegate: (P) -> R): Filter<P, R>

    /**
     * Creates a [Store].
     */
    fun <P : Any, R : Any> createStore(): Store<P, R>

    /**
     * Creates a [Mapper] from [compute].
     */
    fun <P : Any, R : Any> createMapper(
        compute: (P) -> R
    ): Mapper<P, R>
}
