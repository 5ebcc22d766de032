/*
 * Configures the LocalCardLogosDataSource bean with the local qualifier and a CardLogosDataSource
 * secondary type, so the logo repository factory's local lookup resolves to it.
 */
package app.checkout.di

import checkout.payment.datasource.CardLogosDataSource
import checkout.payment.datasource.LocalCardLogosDataSource
import org.koin.core.definition.BeanDefinition

internal object LocalCardLogosDataSourceDefinition : (BeanDefinition<LocalCardLogosDataSource>) -> Unit {

    override fun invoke(factoryOf: BeanDefinition<LocalCardLogosDataSource>) {
        factoryOf.qualifier = LocalCardLogosDataSourceQualifier
        factoryOf.secondaryTypes += CardLogosDataSource::class
    }
}
