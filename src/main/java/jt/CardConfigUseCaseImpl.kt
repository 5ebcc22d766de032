package jt

import app.checkout.booking.CardConfigSource
import booking.BookRequestFactory
import nt.SetCardConfigUseCase

/** The card form's configuration, set and given over the checkout's shared request factory, as checkout.di registers it. */
class CardConfigUseCaseImpl(factory: BookRequestFactory) : SetCardConfigUseCase, CardConfigSource
