/*
 * Configures the CheckoutPaymentRepository bean with the remote qualifier and a
 * CardLogosDataSource secondary type, so the logo repository factory's remote lookup resolves to
 * it.
 */
package app.checkout.di

import checkout.payment.datasource.CardLogosDataSource
import checkout.payment.datasource.CheckoutPaymentRepository
import org.koin.core.definition.BeanDefinition

internal object CheckoutPaymentRepositoryDefinition : (BeanDefinition<CheckoutPaymentRepository>) -> Unit {

    override fun invoke(factoryOf: BeanDefinition<CheckoutPaymentRepository>) {
        factoryOf.qualifier = RemoteCardLogosDataSourceQualifier
        factoryOf.secondaryTypes += CardLogosDataSource::class
    }
}
