/*
 * Inflates every generated view binding found in a fixed list of packages, found by walking the
 * compiled classes directory that holds TextPairBinding, and checks each binding's root uses the
 * application's resources. Inflation errors are gathered and reported together in one failure
 * rather than stopping at the first. A second test checks the message bind gives when a looked-up
 * view is missing. Koin is stopped after each test.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import binding.TextPairBinding
import com.jalverex.fever.TestFeverApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestFeverApplication::class)
class BindingLayoutsTest {

    @After
    fun tearDown() = stopKoin()

    private val context = RuntimeEnvironment.getApplication()

    /** Every compiled binding that inflates a layout finds each view it looks up, of its type. */
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // TextPairBinding sits in package "binding", so two parent steps from its class file reach
        // the classes root.
        val root = File(TextPairBinding::class.java.getResource("TextPairBinding.class")!!.toURI()).parentFile.parentFile
        // A missing package directory gives null from listFiles, hence orEmpty; paths become class
        // names, as "binding" with "TextPairBinding.class" gives "binding.TextPairBinding".
        val names = listOf("ui/binding", "binding", "databinding", "app/binding", "app/binding2", "app/viewbinding", "app/viewbinding/payment",
            "com/jalverex/fever/databinding", "com/jalverex/shared_ui/databinding", "dw", "helpbinding", "reviewsbinding")
            .flatMap { pkg -> File(root, pkg).listFiles().orEmpty().map { pkg to it.name } }
            .filter { (_, name) -> name.endsWith("Binding.class") || name == "SortingType.class" }
            .map { (pkg, name) -> pkg.replace('/', '.') + "." + name.removeSuffix(".class") }
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            val type = Class.forName(name)
            // The three-argument inflate(LayoutInflater, ViewGroup, boolean) is preferred, the
            // two-argument one is the fallback, and a class with neither, as SortingType may be,
            // is skipped.
            val inflate = type.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
            } ?: type.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
            } ?: continue
            // A FrameLayout parent gives the inflater layout params to use; false keeps the root
            // from being attached to it.
            val args = if (inflate.parameterCount == 3) arrayOf(LayoutInflater.from(context), FrameLayout(context), false)
            else arrayOf<Any?>(LayoutInflater.from(context), FrameLayout(context))
            try {
                // inflate is static, hence the null receiver; errors thrown inside it arrive
                // wrapped in InvocationTargetException.
                val binding = inflate.invoke(null, *args) as ViewBinding
                // A failed assertion here is an AssertionError, not caught below, so it ends the
                // loop at once with the class name as message.
                assertTrue(name, binding.root.resources === context.resources)
                inflated++
            } catch (e: java.lang.reflect.InvocationTargetException) {
                failures += "$name: ${e.targetException}"
            }
        }
        if (failures.isNotEmpty()) fail(failures.joinToString("\n"))
        // Keeps the test from passing with nothing checked, as when every package directory is
        // missing and names is empty.
        assertTrue("no binding was inflated", inflated > 0)
    }

    /** A layout that lacks a looked-up view is refused with the id of the first missing view. */
    @Test
    fun bindNamesTheFirstMissingView() {
        try {
            // An empty LinearLayout has none of the binding's views, so the first lookup,
            // title_text, fails.
            TextPairBinding.bind(LinearLayout(context))
            fail("bind accepted a layout without its views")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: com.jalverex.fever:id/title_text", e.message)
        }
    }
}
