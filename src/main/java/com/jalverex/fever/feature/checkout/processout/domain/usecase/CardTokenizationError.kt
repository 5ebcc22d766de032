/*
 * Plain runtime exception with a fixed message for failed card tokenization.
 */
package com.jalverex.fever.feature.checkout.processout.domain.usecase

class CardTokenizationError : RuntimeException("Card tokenization failed")
