/*
 * Closed set of storage kinds; Serialized carries the serializer that StorageFactory uses.
 */
package app.storage2

sealed class StorageType {
    object InMemory: StorageType()

    class Serialized(val serializer: Serializer): StorageType()
}
