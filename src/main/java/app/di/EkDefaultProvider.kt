/*
 * Supplies a new AppPreferencesRepositoryImpl on every invocation, so callers never share one
 * instance.
 */
package app.di

import app.data.repository.AppPreferencesRepositoryImpl

internal object EkDefaultProvider : () -> AppPreferencesRepositoryImpl {
    override fun invoke(): AppPreferencesRepositoryImpl = AppPreferencesRepositoryImpl()
}
