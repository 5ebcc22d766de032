/*
 * Stores entries on disk through a DiskLruCache that keeps two files per entry, after turning each
 * caller key into a SHA-256 hex name. Both lookup and editing hash the key first, then wrap any
 * non-null result so callers only see the Snapshot and Editor interfaces with their metadata and
 * data paths. A snapshot can open an editor, and an editor can open a snapshot; each returns a
 * fresh wrapper, or null when the underlying call gives null.
 */
package app.diskcache

import dispatch.IoCoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * Wraps the [DiskLruCache] API.
 */
internal class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: IoCoroutineDispatcher
) : DiskCacheStore {

    /*
    The underlying cache that manages storage of the data. Every entry has two files, one for
    metadata (index 0) and one for the actual data (index 1).
     */
    private val lruCache: DiskLruCache =
        DiskLruCache(
            fileSystem,
            directory,
            cleanupDispatcher,
            maxSize,
            1,
            2
        )

    /**
     * SHA-256 in hex always yields 64 lowercase hex characters, so keys of any length or content
     * become fixed-length names that can be used as files.
     */
    private fun hashKey(key: String): String {
        return key.encodeUtf8().sha256().hex()
    }

    override fun openEditor(key: String): Editor? {
        return lruCache.edit(hashKey(key))?.let { it.wrapEditor() }
    }

    override fun get(key: String): Snapshot? {
        return lruCache.get(hashKey(key))?.let { it.wrapSnapshot() }
    }

    private fun DiskLruCache.Snapshot.wrapSnapshot(): Snapshot {
        return SnapshotWrapper(this)
    }

    private fun DiskLruCache.Editor.wrapEditor(): Editor {
        return EditorWrapper(this)
    }

    private class SnapshotWrapper(private val snapshot: DiskLruCache.Snapshot) : Snapshot {
        override fun openEditor(): EditorWrapper? {
            return snapshot.edit()?.let { EditorWrapper(it) }
        }

        override fun close() = snapshot.close()

        /**
         * Index 1 holds the data and index 0 holds the metadata, matching the two-file layout
         * described on lruCache; EditorWrapper uses the same mapping.
         */
        override val data: Path get() = snapshot.getFile(1)
        override val metadata: Path get() = snapshot.getFile(0)
    }

    private class EditorWrapper(private val editor: DiskLruCache.Editor) : Editor {
        override fun openSnapshot(): SnapshotWrapper? {
            return editor.snapshot()?.let { SnapshotWrapper(it) }
        }

        override fun abort() = editor.abort()

        override val data: Path get() = editor.getFile(1)
        override val metadata: Path get() = editor.getFile(0)
    }

    companion object

}
