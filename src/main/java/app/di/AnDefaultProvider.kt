/*
 * Supplies a new FreeSelectionMapCheck on every invocation, holding no cached instance.
 */
package app.di

import plan.checks.FreeSelectionMapCheck

internal object AnDefaultProvider : () -> FreeSelectionMapCheck {
    override fun invoke(): FreeSelectionMapCheck = FreeSelectionMapCheck()
}
