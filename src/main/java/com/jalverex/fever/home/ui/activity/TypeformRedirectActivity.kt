package com.jalverex.fever.home.ui.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jalverex.fever.feature.splash.ui.screen.SplashActivity

/**
 * The screen a form's redirect link comes back to, which no file held: only what the deep-link
 * handler calls on it.
 */
class TypeformRedirectActivity : AppCompatActivity() {

    /** Leaves this screen for the splash, which starts the app again. */
    fun finishToSplash() {
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }
}
