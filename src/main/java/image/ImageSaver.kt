/*
 * Puts saving an image file, tagged with a request code, behind one method.
 */
package image

import java.io.File

interface ImageSaver {
    fun save(imageFile: File, requestCode: Int)
}
