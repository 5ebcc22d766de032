/*
 * Lets a type expose a string through getTrackingValue.
 */
package codedetail

interface TrackingValueHolder {
	fun getTrackingValue(): String
}
