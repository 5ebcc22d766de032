/*
 * Implements ImageSaver by wrapping the file and request code in a Destination and handing that to
 * the injected Navigator.
 */
package image

import app.dialog.Destination
import app.dialog.Navigator
import java.io.File

class NavigatorImageSaver(private val navigator: Navigator) : ImageSaver {

    override fun save(imageFile: File, requestCode: Int) {
        val destination = Destination.InstagramStory(imageFile, requestCode)
        navigator.navigate(destination)
    }
}
