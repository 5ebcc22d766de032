/*
 * Passes each model through the event mapper first, then serializes the result; a null mapping
 * yields null.
 */
package events

import batch.Serializer

class MappingSerializer<T : Any>(private val eventMapper: EventMapper<T>, private val serializer: Serializer<T>) :
        Serializer<T> {

    override fun serialize(model: T): String? {
        val mappedEvent = eventMapper.map(model)
        return mappedEvent?.let { serializer.serialize(it) }
    }

}
