/*
 * Holds the application objects from which the checkout builds its tracker, installment mappers
 * and price detail providers. inject must run first: the lazy members and provider functions read
 * lateinit fields, which throw UninitializedPropertyAccessException until set. Callers reach the
 * single shared injector through the companion.
 */
package app.di5

import analytics.AnalyticsTracker
import analytics6.CheckoutTrackerImpl
import analytics6.PurchaseTracker
import android.app.Application
import app.checkout.installments.ArgentinaInstallmentRules
import app.installment.InstallmentPlanMapper
import app.resources3.ResourceProvider
import briravik.InstallmentsDetailMapper
import briravik.InstallmentsInterestMapper
import booking.BookRequestFactory
import injection.CheckoutServices

/**
 * Holds what the checkout needs from the application, handed in once by FeverApplication when
 * it starts.
 */
class CheckoutInjector {
    /**
     * Set only through inject; private setters keep every other caller from replacing them.
     */
    lateinit var app: Application
        private set
    lateinit var resourceProvider: ResourceProvider
        private set
    lateinit var tracker: AnalyticsTracker
        private set
    lateinit var bookingRequestFactory: BookRequestFactory
        private set
    lateinit var checkoutServices: CheckoutServices.Provider
        private set

    /** The checkout's one purchase tracker: its events carry what earlier steps recorded in it. */
    private val checkoutTracker: PurchaseTracker by lazy { CheckoutTrackerImpl(tracker) }

    /**
     * Returns the same tracker on every call; it is built on first use from the tracker passed to
     * inject.
     */
    fun purchaseTracker(): PurchaseTracker = checkoutTracker

    /**
     * The lazy block captures resourceProvider on first access, so a later inject with another
     * provider leaves this mapper unchanged.
     */
    val installmentsInterestMapper by lazy { InstallmentsInterestMapper(ArgentinaInstallmentRules(), resourceProvider) }

    /**
     * Built once, on first access, like installmentsInterestMapper, wrapping a detail mapper that
     * has its own rules instance.
     */
    val installmentPlanMapper by lazy {
        InstallmentPlanMapper(InstallmentsDetailMapper(ArgentinaInstallmentRules(), resourceProvider))
    }

    /**
     * Created with the injector, so it does not depend on inject; every caller shares this one
     * repository.
     */
    private val cartRepository = checkout.cart.CartRepository()

    fun cartRepository(): checkout.cart.CartRepository = cartRepository

    /** The checkout summary header's price detail texts. */
    fun installmentDetailResourcesProvider() =
        pricedetail.InstallmentDetailResourcesProvider(ArgentinaInstallmentRules(), resourceProvider)

    /**
     * Builds a new provider on each call, unlike the lazily kept mappers.
     */
    fun priceDetailTotalResourcesProvider() = pricedetail.PriceDetailTotalResourcesProvider(resourceProvider)

    fun priceDetailVoucherResourcesProvider() = pricedetail.PriceDetailVoucherResourcesProvider(resourceProvider)

    fun inject(
        app: Application,
        resourceProvider: ResourceProvider,
        tracker: AnalyticsTracker,
        bookingRequestFactory: BookRequestFactory,
        checkoutServices: CheckoutServices.Provider,
    ) {
        // Calling inject again replaces these fields, but the lazy members already built keep the
        // earlier values.
        this.app = app
        this.resourceProvider = resourceProvider
        this.tracker = tracker
        this.bookingRequestFactory = bookingRequestFactory
        this.checkoutServices = checkoutServices
    }

    companion object {
        /**
         * get and component both return this one instance.
         */
        val instance: CheckoutInjector = CheckoutInjector()

        fun get(): CheckoutInjector = instance

        fun component(): CheckoutInjector = instance
    }
}
