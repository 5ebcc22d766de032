package app.search.filters

/**
 * Callable source of the date filters a search screen offers, in display order.
 */
interface DateSelectionsSupplier {
    operator fun invoke(): List<DateSelection>
}
