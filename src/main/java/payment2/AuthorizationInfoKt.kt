/*
 * Adds a null check on optional card authorization info that works on a null receiver.
 */
package payment2

import payment2.JalvenexPaymentMethod.Card.AuthorizationInfo

fun AuthorizationInfo?.isPresent(): Boolean = this != null
