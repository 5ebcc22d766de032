/*
 * Sealed control base that always reports kind "control" and is never enabled; emptyOptions just
 * returns an empty list.
 */
package app.exchange

import app.control.Control

internal sealed class ExchangeOption : Control() {
    override val kind: String
        get() = "control"

    override val isEnabled: Boolean
        get() = false

    companion object {
        internal fun emptyOptions(): List<ExchangeOption> = emptyList()
    }
}
