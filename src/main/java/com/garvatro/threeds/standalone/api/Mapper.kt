/*
 * A single-method conversion from FROM to TO that a lambda can implement.
 */
package com.garvatro.threeds.standalone.api

internal fun interface Mapper<FROM, TO> {

    fun map(from: FROM): TO
}
