// Stand-in for androidx.appcompat:appcompat-resources: AppCompatResources, on the platform Context.
package androidx.appcompat.content.res

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * Both lookups go straight to the Context's own getDrawable and getColorStateList.
 */
object AppCompatResources {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = context.getDrawable(resId)

    @JvmStatic
    fun getColorStateList(context: Context, resId: Int): ColorStateList? = context.getColorStateList(resId)
}
