package sharing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** What a share shows: here, a composable drawn into the shared image. */
sealed class ShareContent {
    class Compose(val content: @Composable () -> Unit) : ShareContent()
}

/** Draws a share preview into a bitmap and hands it to [share]'s onShare. */
interface ShareController {
    fun share(preview: ShareContent, onShare: (Bitmap) -> Unit)
}

class DefaultShareController(private val activity: Activity) : ShareController {

    override fun share(preview: ShareContent, onShare: (Bitmap) -> Unit) {
        val view = when (preview) {
            is ShareContent.Compose -> ComposeView(activity).apply { setContent(preview.content) }
        }
        // The preview is laid out off screen at the story size (720x1280 dp) and drawn once.
        val density = activity.resources.displayMetrics.density
        val width = (720 * density).toInt()
        val height = (1280 * density).toInt()
        val root = activity.window.decorView as ViewGroup
        root.addView(view, ViewGroup.LayoutParams(width, height))
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        root.removeView(view)
        onShare(bitmap)
    }
}
