// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger. It sends nothing: it
// keeps each event it is given, with its value and parameters.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    data class LoggedEvent(val name: String, val valueToSum: Double?, val parameters: Bundle?)

    val loggedEvents: MutableList<LoggedEvent> = mutableListOf()

    fun logEvent(eventName: String) {
        loggedEvents.add(LoggedEvent(eventName, null, null))
    }

    fun logEvent(eventName: String, parameters: Bundle?) {
        loggedEvents.add(LoggedEvent(eventName, null, parameters))
    }

    /** logEvent(name, parameters) under the shrunk name that ShareHelper calls (`d`). */
    fun d(eventName: String, parameters: Bundle?) = logEvent(eventName, parameters)

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) {
        loggedEvents.add(LoggedEvent(eventName, valueToSum, parameters))
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, parameters: Bundle?) {
        val withCurrency = Bundle(parameters ?: Bundle()).apply {
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.currencyCode)
        }
        loggedEvents.add(LoggedEvent(AppEventsConstants.EVENT_NAME_PURCHASED, purchaseAmount.toDouble(), withCurrency))
    }

    companion object {
        fun newLogger(context: Context): AppEventsLogger = AppEventsLogger()
    }
}
