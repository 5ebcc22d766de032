/*
 * Produces a new random UUID string on each call to generate.
 */
package app.support

import java.util.UUID

class IdGenerator {
    fun generate(): String {
        return UUID.randomUUID().toString()
    }
}
