/*
 * Controlled exception that keeps the payment method Tag for which personal data was required.
 */
package com.jalverex.fever.feature.checkout.payment.domain.exception

import com.jalverex.network.exceptions.ControlledException
import app.payment.tokenization.Tag

class PersonalDataRequiredError(val paymentMethod: Tag) : ControlledException(Throwable("Personal data is required for bono joven"))
