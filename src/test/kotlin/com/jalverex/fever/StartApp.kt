package com.jalverex.fever

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): creates the application from the
 * manifest, launches its launcher activity, prints the texts on screen and writes a screenshot to
 * the path in the system property `screenshot` (target/screen.png by default). The application
 * is TestFeverApplication, which points the app at an API server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // A second of the splash: its animation asks for frames without end, so frames come only as the clock is moved.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val root = activity.window.decorView
        println("Application: ${app.javaClass.name}")
        println("API server stand-in: ${TestFeverApplication.server?.baseUrl()}")
        println("Activity on screen: ${activity.javaClass.name}")
        println("Texts on screen:")
        texts(root).forEach { println("  $it") }
        val out = File(System.getProperty("screenshot") ?: "target/screen.png")
        out.absoluteFile.parentFile.mkdirs()
        val width = root.width.takeIf { it > 0 } ?: 480
        val height = root.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
