/*
 * Checks ImageLoader against a MockWebServer that serves PNGs drawn in the test. Loads run on a
 * two-thread pool that the test owns. finishLoads shuts that pool down, waits for the loads and
 * idles the main looper before reading the bitmap the view shows, so a test can only start loads
 * before calling it.
 */
package image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {

    private val server = MockWebServer()
    /**
     * Two threads let both loads of the latest-request test run at the same time.
     */
    private val executor = Executors.newFixedThreadPool(2)
    private val loader = ImageLoader(executor = executor)
    private val view = ImageView(RuntimeEnvironment.getApplication())

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    private fun png(width: Int, height: Int, color: Int): MockResponse {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val buffer = Buffer()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer.outputStream())
        return MockResponse().setBody(buffer)
    }

    /**
     * shutdown lets queued loads finish but accepts no new ones. awaitTermination waits up to 10
     * s, and idling the main looper then runs the work that sets the drawable.
     */
    private fun finishLoads(): Bitmap {
        executor.shutdown()
        executor.awaitTermination(10, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        return (view.drawable as BitmapDrawable).bitmap
    }

    /** A circular image is the centre square of the picture, clear outside the circle. */
    @Test
    fun circularShapeCutsTheCentreSquareIntoACircle() {
        server.enqueue(png(40, 20, Color.RED))

        loader.load(server.url("/a.png").toString(), view, shape = ImageLoader.Shape.CIRCULAR)
        val shown = finishLoads()

        // The centre square of a 40 by 20 picture is 20 by 20, the length of its short side.
        assertEquals(20, shown.width)
        assertEquals(20, shown.height)
        // The centre pixel keeps the source colour, while the corner at (0, 0) lies outside the
        // circle and is transparent.
        assertEquals(Color.RED, shown.getPixel(10, 10))
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0))
    }

    /** When a view is asked for a second image before the first arrives, the second one stays. */
    @Test
    fun theLatestRequestForAViewWins() {
        // The first image is delayed 500 ms, so it arrives after the second one.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/first.png") {
                    png(8, 8, Color.RED).setBodyDelay(500, TimeUnit.MILLISECONDS)
                } else {
                    png(8, 8, Color.BLUE)
                }
        }

        loader.load(server.url("/first.png").toString(), view)
        loader.load(server.url("/second.png").toString(), view)
        val shown = finishLoads()

        // Blue at the centre shows that the late red reply did not replace the newer image.
        assertEquals(Color.BLUE, shown.getPixel(4, 4))
    }
}
