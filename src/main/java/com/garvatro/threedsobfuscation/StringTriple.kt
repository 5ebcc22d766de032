/*
 * Holds three strings as a data class with value equality and destructuring.
 */
package com.garvatro.threedsobfuscation

data class StringTriple(val first: String, val second: String, val third: String)
