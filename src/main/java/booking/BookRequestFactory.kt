package booking

import android.content.Context

/** Builds the requests of a booking; one is shared by the checkout (see CheckoutInjector). */
class BookRequestFactory(private val context: Context)
