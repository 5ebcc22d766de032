package app.resources3

import android.content.Context
import androidx.annotation.StringRes

/**
 * Implementation of string provider that relies on Android resources
 * @param context the context used to read the resources
 */
class AndroidStringProvider(private val context: Context) : ResourceProvider {

    /**
     * Fetches a string resource
     *
     * @param resId  resource id
     * @return the string
     */
    override fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Fetches a formatted string resource
     *
     * @param resId  resource id
     * @param formatArgs format arguments
     * @return the formatted string
     */
    override fun getFormattedString(@StringRes resId: Int,vararg formatArgs: Any?): String {
        // The spread passes each argument separately; without it the whole array would fill the
        // first format slot.
        return context.getString(resId,*formatArgs)
    }
}
