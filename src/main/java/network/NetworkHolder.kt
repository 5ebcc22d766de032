/*
 * Declares an empty internal class with no members or state.
 */
package network

internal class NetworkHolder
