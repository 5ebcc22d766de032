/*
 * Builds a Storage for a namespace: in memory, or serialized to a namespace folder under the app
 * cache directory with the given serializer and a new batch writer.
 */
package app.storage2

import android.content.Context
import app.storage3.FileBatchWriter
import app.storage2.impl.InMemoryStorage
import app.storage2.impl.SerializedStorage
import java.io.File

object StorageFactory {

    fun createStorage(namespace: String, context: Context, type: StorageType): Storage {
        return when(type) {
            is StorageType.InMemory -> InMemoryStorage(namespace, context)
            is StorageType.Serialized -> SerializedStorage(
                namespace,
                getNamespaceDirectory(namespace, context),
                type.serializer,
                FileBatchWriter()
            )
        }
    }

    /**
     * The path is built by joining strings, so a namespace that contains slashes gives nested
     * folders.
     */
    fun getNamespaceDirectory(namespace: String, context: Context): File {
        return File("${context.cacheDir.path}/$namespace")
    }
}
