/*
 * Error that GooglePayResolver returns when GooglePayActivity finishes with RESULT_CANCELED.
 */
package com.jalverex.fever.feature.checkout.google.domain.model

import com.jalverex.network.exceptions.RestException

internal class GooglePayCancelledException : RestException(Throwable("User cancel GPay"))
