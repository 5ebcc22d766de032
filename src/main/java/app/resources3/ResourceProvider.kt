package app.resources3

import androidx.annotation.StringRes

/**
 * Provides the string resources of the application without requiring a context.
 */
interface ResourceProvider {

    /**
     * Fetches a string resource
     *
     * @param resId  resource id
     * @return the string
     */
    fun getString(@StringRes resId: Int): String

    /**
     * Fetches a formatted string resource
     *
     * @param resId  resource id
     * @param formatArgs format arguments
     * @return the formatted string
     */
    fun getFormattedString(@StringRes resId: Int,vararg formatArgs: Any?): String

}
