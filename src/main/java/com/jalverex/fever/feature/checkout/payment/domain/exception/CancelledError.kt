/*
 * Internal controlled exception that passes a null cause to ControlledException.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import com.jalverex.network.exceptions.ControlledException

internal class CancelledError : ControlledException(null)
