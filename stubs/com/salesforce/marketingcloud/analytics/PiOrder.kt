// Stand-in for Salesforce Marketing Cloud's analytics.PiOrder.
package com.salesforce.marketingcloud.analytics

data class PiOrder(val cart: PiCart, val orderNumber: String, val shipping: Double, val discount: Double)
