/*
 * Supplies a new TicketExchangeChecker on every invocation, holding no cached instance.
 */
package app.di

import app.exchange.TicketExchangeChecker

internal object AoDefaultProvider : () -> TicketExchangeChecker {
    override fun invoke(): TicketExchangeChecker = TicketExchangeChecker()
}
