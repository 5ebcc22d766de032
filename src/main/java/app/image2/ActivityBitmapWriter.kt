/*
 * Compresses a shared bitmap to full-quality JPEG and writes it under the activity's files
 * directory, at the image's path and name.
 */
package app.image2

import android.app.Activity
import android.graphics.Bitmap
import app.share2.ShareImage
import java.io.ByteArrayOutputStream
import java.io.File

class ActivityBitmapWriter(private val activity: Activity) : BitmapWriter {

    private fun compressToJpeg(data: ShareImage.BitmapImage): ByteArray {
        return ByteArrayOutputStream().run {
            data.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
            toByteArray().also { close() }
        }
    }

    override fun save(data: ShareImage): File {
        val bytes = when (data) {
            is ShareImage.BitmapImage -> compressToJpeg(data)
        }
        val dirFile = File(activity.filesDir, data.path)
        // mkdir creates only one directory level, and an existing directory is reused; writeBytes
        // then overwrites any file already at that name.
        dirFile.mkdir()

        val file = File(dirFile, data.name)
        file.createNewFile()

        file.writeBytes(bytes)
        return file
    }
}
