/*
 * Declares an open subclass of x_2 adding no members, so it can be extended further.
 */
package fv0

open class y_2 : x_2()
