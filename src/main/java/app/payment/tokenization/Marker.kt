/*
 * Sealed interface with no members: implementations must live in this module and package.
 */
package app.payment.tokenization

sealed interface Marker
