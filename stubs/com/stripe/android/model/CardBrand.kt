// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: the card
// brands the provider reports.
package com.stripe.android.model

enum class CardBrand {
    AmericanExpress, Discover, JCB, DinersClub, Visa, MasterCard, UnionPay, CartesBancaires, Unknown
}
