package app.share2

import android.graphics.Bitmap

/** An image to share, saved as [name] in the folder [path] of the app's files. */
sealed class ShareImage(val path: String, val name: String) {
    class BitmapImage(val bitmap: Bitmap, path: String, name: String) : ShareImage(path, name)
}
