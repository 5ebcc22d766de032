/*
 * Signals a CSS parsing failure, optionally wrapping the exception that caused it.
 */
package com.sylatix.sonic.androidsvg

class CSSParseException(msg: String, cause: Exception? = null) : Exception(msg, cause)
