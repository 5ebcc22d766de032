package injection

/** The services that the checkout is given when the application starts. */
class CheckoutServices {
    /** Hands the checkout its services. */
    class Provider
}
