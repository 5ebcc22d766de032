/*
 * Declares a class with no members or behaviour.
 */
package app.misc

class EmptyHolder
