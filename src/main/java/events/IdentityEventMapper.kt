/*
 * Returns each event unchanged; all instances compare equal and share one hash.
 */
package events

class IdentityEventMapper<T : Any> : EventMapper<T> {

    override fun map(event: T) = event

    override fun equals(other: Any?): Boolean {
        return other is IdentityEventMapper<*>
    }

    override fun hashCode(): Int {
        return 0
    }

}
