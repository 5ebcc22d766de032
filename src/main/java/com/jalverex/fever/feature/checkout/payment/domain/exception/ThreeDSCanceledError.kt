/*
 * Internal RestException wrapping a new Throwable; it declares no fields.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import com.jalverex.network.exceptions.RestException

internal class ThreeDSCanceledError : RestException(Throwable(""))
