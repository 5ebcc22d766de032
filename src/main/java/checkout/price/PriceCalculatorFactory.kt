package checkout.price

/** Hands the payment screen its price calculation. */
class PriceCalculatorFactory
