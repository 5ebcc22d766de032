/*
 * Image source holding a path string, exposing the text after its last slash.
 */
package app.image.source

internal class FilePathSource(private val filePath: String) : ImageSourceBase() {

    fun getFileName(): String = filePath.substringAfterLast('/')
}
