/*
 * Internal controlled exception wrapping a new Throwable, with no fields of its own.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import com.jalverex.network.exceptions.ControlledException

internal class ConfirmShouldSkipBookError : ControlledException(Throwable(""))
