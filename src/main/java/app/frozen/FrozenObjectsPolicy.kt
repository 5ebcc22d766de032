package app.frozen

import policy.PaymentEvent

/**
 * Политика, определяющая, возвращать ли замороженные объекты.
 */
class FrozenObjectsPolicy(private val returnFrozenObjects: Boolean) : PaymentEvent {

}
