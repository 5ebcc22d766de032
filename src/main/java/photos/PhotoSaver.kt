package photos

import android.app.Activity
import android.provider.MediaStore
import java.io.File

/** Keeps a copy of an image in the device's photos. */
interface PhotoSaver {
    fun save(file: File)
}

class DefaultPhotoSaver(private val activity: Activity) : PhotoSaver {
    override fun save(file: File) {
        MediaStore.Images.Media.insertImage(activity.contentResolver, file.path, file.name, null)
    }
}
