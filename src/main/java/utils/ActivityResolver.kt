package utils

import android.app.Activity
import android.content.Context
import app.extensions.findActivity

/** Finds the activity behind a view's context, or null where there is none. */
class ActivityResolver private constructor() {

    fun getActivity(context: Context): Activity? = context.findActivity()

    companion object {
        private val instance = ActivityResolver()

        fun getInstance(): ActivityResolver = instance
    }
}
