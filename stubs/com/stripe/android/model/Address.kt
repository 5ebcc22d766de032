// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served.
package com.stripe.android.model

data class Address(
    val city: String? = null,
    val country: String? = null,
    val line1: String? = null,
    val line2: String? = null,
    val postalCode: String? = null,
    val state: String? = null,
) {
    class Builder {
        private var country: String? = null
        fun setCountry(country: String?) = apply { this.country = country }
        fun build() = Address(country = country)
    }
}
