/*
 * Supplies a new PlanComponentFactoryImpl on every invocation, holding no cached instance.
 */
package app.di

import app.plan.factory.PlanComponentFactoryImpl

internal object ZmDefaultProvider : () -> PlanComponentFactoryImpl {
    override fun invoke(): PlanComponentFactoryImpl = PlanComponentFactoryImpl()
}
