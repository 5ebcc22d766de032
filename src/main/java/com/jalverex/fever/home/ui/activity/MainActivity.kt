package com.jalverex.fever.home.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.update.ForceUpdateActivity

/**
 * The home screen, which the splash and the deep links open; the app's other screens are shown on
 * top of it.
 */
class MainActivity : ForceUpdateActivity() {

    companion object {
        /** Opens the home screen; from a context that is no activity, in a new task. */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
