/*
 * Contract for storing a shared image and returning the written file.
 */
package app.image2

import app.share2.ShareImage
import java.io.File

interface BitmapWriter {
    fun save(data: ShareImage): File
}
