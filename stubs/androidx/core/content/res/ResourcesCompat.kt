// Stand-in for androidx.core:core: ResourcesCompat, on the platform Resources.
package androidx.core.content.res

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable

object ResourcesCompat {
    @JvmStatic
    fun getColor(res: Resources, id: Int, theme: Resources.Theme?): Int = res.getColor(id, theme)

    @JvmStatic
    fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? = res.getDrawable(id, theme)

    /**
     * Platform getFont needs API 26, unlike the library's.
     */
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = context.resources.getFont(id)
}
