/*
 * Retention lengths, declared from shortest (ONE_HOUR) to longest (FOREVER).
 */
package app.analytics

enum class RetentionPeriod {
    ONE_HOUR,
    ONE_DAY,
    ONE_WEEK,
    FOREVER
}
