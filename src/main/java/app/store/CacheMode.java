/*
 * Two named cache modes with no fields or behavior of their own.
 */
package app.store;

public enum CacheMode {
    IGNORE_CACHE,
    RESET_CACHE
}
