package com.garvatro.threedsobfuscation

/** The receiver as a [T], or null when it is null or of another type. */
internal inline fun <reified T> Any?.castOrNull(): T? = this as? T
