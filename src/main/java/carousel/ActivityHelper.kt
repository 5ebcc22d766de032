package carousel

import android.content.res.Resources

/** Screen figures for the carousels' page sizes. */
object ActivityHelper {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
