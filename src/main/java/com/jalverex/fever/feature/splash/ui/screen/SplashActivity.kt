/*
 * Shows the splash screen and forwards incoming links to one SplashFragment. onCreate sets up the
 * splash and the fragment field, and after that onStart and onNewIntent hand the fragment the
 * intent's URI.
 */
package com.jalverex.fever.feature.splash.ui.screen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import databinding.ActivitySplashBinding
import app.update.ForceUpdateActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : ForceUpdateActivity() {
    private lateinit var binding: ActivitySplashBinding

    private var splashFragment: SplashFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, as the splash screen library requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        splashScreen.setKeepOnScreenCondition { shouldKeepSplashVisible() }
        addSplashFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without data are ignored here, and getIntent still returns the launch intent, so
        // onStart keeps reading that one.
        intent.data?.let { uri ->
            splashFragment?.onUrlReceived(uri.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set on the current intent before its data, which may be null, reaches the
        // fragment.
        intent?.putExtra("branch_force_new_session", true)
        splashFragment?.onDeepLinkReceived(intent.data)
    }

    private fun addSplashFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragmentTag = "SplashFragment"
        // After recreation, the fragment restored under this tag is reused, so no second instance
        // is created.
        val addedFragment = fragmentManager.findFragmentByTag(fragmentTag)
        splashFragment = if (addedFragment is SplashFragment) {
            addedFragment
        } else {
            SplashFragment.newInstance().also {
                transaction.s(binding.fragmentContainer.id, it, fragmentTag)
                transaction.h()
            }
        }
    }

    /**
     * A constant true keeps the system splash on screen every time the condition is checked.
     */
    private fun shouldKeepSplashVisible(): Boolean = true
}
