/*
 * Supplies a new SessionFlagRepositoryImpl on every invocation, holding no cached instance.
 */
package app.di

import app.data.repository.SessionFlagRepositoryImpl

internal object EkMDefaultProvider : () -> SessionFlagRepositoryImpl {
    override fun invoke(): SessionFlagRepositoryImpl = SessionFlagRepositoryImpl()
}
