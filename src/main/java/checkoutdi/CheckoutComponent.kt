package checkoutdi

/** Names the checkout module when FeverApplication starts Koin (see modules.AppModules). */
class CheckoutComponent
