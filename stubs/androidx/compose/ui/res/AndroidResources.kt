// Stand-in for androidx.compose.ui:ui (Android): the resource lookups of composables (stringResource,
// pluralStringResource, colorResource, dimensionResource, painterResource, ImageVector.vectorResource), read from the
// Android resources of LocalContext.
@file:JvmName("AndroidResources_androidKt")
package androidx.compose.ui.res

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.xmlpull.v1.XmlPullParser

@Composable
@ReadOnlyComposable
private fun resources(): Resources = LocalContext.current.resources

@Composable
@ReadOnlyComposable
fun stringResource(id: Int): String = resources().getString(id)

@Composable
@ReadOnlyComposable
fun stringResource(id: Int, vararg formatArgs: Any): String = resources().getString(id, *formatArgs)

@Composable
@ReadOnlyComposable
fun pluralStringResource(id: Int, count: Int): String = resources().getQuantityString(id, count)

@Composable
@ReadOnlyComposable
fun pluralStringResource(id: Int, count: Int, vararg formatArgs: Any): String = resources().getQuantityString(id, count, *formatArgs)

@Composable
@ReadOnlyComposable
fun colorResource(id: Int): Color = Color(LocalContext.current.getColor(id))

@Composable
@ReadOnlyComposable
fun dimensionResource(id: Int): Dp {
    val res = resources()
    return (res.getDimension(id) / res.displayMetrics.density).dp
}

/** A vector drawable becomes a vector painter; any other drawable a painter of its intrinsic size. */
@Composable
fun painterResource(id: Int): Painter {
    val res = resources()
    val value = remember(id) { TypedValue().also { res.getValue(id, it, true) } }
    return if (value.string?.endsWith(".xml") == true && res.getResourceTypeName(id) == "drawable" && isVector(res, id)) {
        rememberVectorPainter(ImageVector.vectorResource(id))
    } else {
        remember(id) { DrawableSizePainter(res, id) }
    }
}

private fun isVector(res: Resources, id: Int): Boolean {
    val parser = res.getXml(id)
    try {
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.eventType == XmlPullParser.END_DOCUMENT) return false
        }
        return parser.name == "vector"
    } finally {
        parser.close()
    }
}

/** Has the drawable's intrinsic size; the desktop canvas can't draw an Android drawable, so it paints nothing. */
private class DrawableSizePainter(res: Resources, id: Int) : Painter() {
    private val drawable = res.getDrawable(id, null)

    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }

    override fun DrawScope.onDraw() {}
}

/** Reads an Android vector drawable (its groups and paths) into an ImageVector. */
@Composable
fun ImageVector.Companion.vectorResource(id: Int): ImageVector {
    val res = resources()
    return remember(id) { loadVector(res, id) }
}

private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

/**
 * Only groups and paths with solid fill and stroke colors are read here, whereas Compose's loader
 * also reads clip paths, gradients, fill type, stroke cap, join, miter and trim, and the vector's
 * tint and alpha.
 */
private fun loadVector(res: Resources, id: Int): ImageVector {
    val parser = res.getXml(id)
    try {
        var builder: ImageVector.Builder? = null
        val density = res.displayMetrics.density
        fun attr(name: String): String? = parser.getAttributeValue(ANDROID_NS, name)
        fun dimension(name: String): Float {
            // A resource reference yields no digits and gives 0 here, and any unit but px is taken
            // as dp, whereas Android resolves the reference and converts each unit by its own
            // rule.
            val raw = attr(name) ?: return 0f
            val number = raw.takeWhile { it.isDigit() || it == '.' || it == '-' }.toFloatOrNull() ?: 0f
            return if (raw.endsWith("px")) number / density else number
        }
        fun color(name: String): Color? {
            val raw = attr(name) ?: return null
            // A theme attribute such as ?attr gives null here, so that path is left unfilled or
            // unstroked, whereas Android resolves it against the theme.
            return when {
                raw.startsWith("#") -> Color(android.graphics.Color.parseColor(raw))
                raw.startsWith("@") -> raw.substring(1).toIntOrNull()?.let { Color(res.getColor(it, null)) }
                else -> null
            }
        }
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    "vector" -> builder = ImageVector.Builder(
                        defaultWidth = dimension("width").dp,
                        defaultHeight = dimension("height").dp,
                        viewportWidth = attr("viewportWidth")?.toFloatOrNull() ?: 0f,
                        viewportHeight = attr("viewportHeight")?.toFloatOrNull() ?: 0f,
                    )
                    "group" -> builder?.addGroup(
                        name = attr("name") ?: "",
                        rotate = attr("rotation")?.toFloatOrNull() ?: 0f,
                        pivotX = attr("pivotX")?.toFloatOrNull() ?: 0f,
                        pivotY = attr("pivotY")?.toFloatOrNull() ?: 0f,
                        scaleX = attr("scaleX")?.toFloatOrNull() ?: 1f,
                        scaleY = attr("scaleY")?.toFloatOrNull() ?: 1f,
                        translationX = attr("translateX")?.toFloatOrNull() ?: 0f,
                        translationY = attr("translateY")?.toFloatOrNull() ?: 0f,
                    )
                    "path" -> builder?.addPath(
                        pathData = addPathNodes(attr("pathData")),
                        name = attr("name") ?: "",
                        fill = color("fillColor")?.let { SolidColor(it) },
                        fillAlpha = attr("fillAlpha")?.toFloatOrNull() ?: 1f,
                        stroke = color("strokeColor")?.let { SolidColor(it) },
                        strokeAlpha = attr("strokeAlpha")?.toFloatOrNull() ?: 1f,
                        strokeLineWidth = attr("strokeWidth")?.toFloatOrNull() ?: 0f,
                    )
                }
                XmlPullParser.END_TAG -> if (parser.name == "group") builder?.clearGroup()
            }
        }
        return checkNotNull(builder) { "Drawable resource $id is not a vector" }.build()
    } finally {
        parser.close()
    }
}
