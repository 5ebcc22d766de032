package purchase

/** Marks an exception that carries a payment provider's purchase state rather than a failure. */
interface PurchaseState
