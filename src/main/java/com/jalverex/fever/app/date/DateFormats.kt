/*
 * Lets code in this package use the date formats of dates under this name.
 */
package com.jalverex.fever.app.date

typealias DateFormats = dates.DateFormats
