// Stand-in for Salesforce Marketing Cloud's analytics.PiCartItem.
package com.salesforce.marketingcloud.analytics

data class PiCartItem(val item: String, val quantity: Int, val price: Double, val uniqueId: String?)
