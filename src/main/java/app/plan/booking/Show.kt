package app.plan.booking

/**
 * Equality compares message, so two ShowMessageState values with the same text are equal.
 */
internal data class ShowMessageState(val message: String)
