package com.garvatro.threedsobfuscation

/**
 * Represents a name / value pair of string data.
 */
data class NameValuePair(val name: String?, val value: String?)
