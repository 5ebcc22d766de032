/*
 * Makes dates.DateFormats reachable under the dateutil package as the same object.
 */
package dateutil

typealias DateFormats = dates.DateFormats
