// Stand-in for Salesforce Marketing Cloud's analytics.AnalyticsManager: keeps each page view,
// cart and order it is given.
package com.salesforce.marketingcloud.analytics

class AnalyticsManager {
    data class PageView(val url: String, val title: String?, val item: String?)

    val pageViews: MutableList<PageView> = mutableListOf()
    val carts: MutableList<PiCart> = mutableListOf()
    val orders: MutableList<PiOrder> = mutableListOf()

    fun trackPageView(url: String, title: String?, item: String?) {
        pageViews.add(PageView(url, title, item))
    }

    fun trackCartContents(cart: PiCart) {
        carts.add(cart)
    }

    fun trackCartConversion(order: PiOrder) {
        orders.add(order)
    }
}
