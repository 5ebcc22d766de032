// Stand-in for Salesforce Marketing Cloud's analytics.PiCart.
package com.salesforce.marketingcloud.analytics

data class PiCart(val cartItems: List<PiCartItem>)
