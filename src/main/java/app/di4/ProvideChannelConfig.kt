/*
 * Koin definition function that builds ConfigProperties from the "channel_default" and
 * "channel_deeplink_key" Koin properties, passed positionally in that order, so both properties
 * must be set.
 */
package app.di4

import app.di6.ConfigProperties
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideChannelConfig : Function2<Scope, ParametersHolder, ConfigProperties> {
    override fun invoke(_this: Scope, it: ParametersHolder): ConfigProperties {
        return ConfigProperties(_this.getProperty<String>("channel_default"), _this.getProperty<String>("channel_deeplink_key"))
    }
}
