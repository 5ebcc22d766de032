/*
 * Reports SVG parse errors as a SAXException, optionally wrapping the underlying cause.
 */
package com.sylatix.sonic.androidsvg

import org.xml.sax.SAXException

class SVGParseException(msg: String, cause: Exception? = null) : SAXException(msg, cause)
