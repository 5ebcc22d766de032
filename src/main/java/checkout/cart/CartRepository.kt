package checkout.cart

/** The checkout's cart, as the payment screen is handed it. */
class CartRepository
