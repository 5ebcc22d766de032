/*
 * Hosts the splash flow: it installs the system splash screen, inflates its layout and attaches a
 * single SplashFragment, then passes deep-link data to that fragment. The launch intent's data
 * goes to onDeepLink in onStart, while intents delivered to an already running instance go to
 * onDeepLinkUrl as strings.
 */
package com.jalverex.fever.login.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import base.BaseActivity
import com.jalverex.fever.login.ui.fragment.SplashFragment
import databinding.SplashBinding

class SplashActivity : BaseActivity() {
    private lateinit var binding: SplashBinding
    private var splashFragment: SplashFragment? = null

    private fun showSplashFragment() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Looking up the fragment by tag first keeps a recreated activity from adding a second
        // copy, because the fragment manager restores the existing one.
        splashFragment = fm.findFragmentByTag("SplashFragment") as? SplashFragment
        if (splashFragment == null) {
            splashFragment = SplashFragment.newInstance()
            ft.s(binding.fragmentContainer.id, splashFragment!!, "SplashFragment")
            ft.h()
        }
    }

    private fun isReady(): Boolean {
        return true
    }

    @Suppress("NestedBlockDepth")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate; the keep condition below holds the
        // splash only while isReady returns false.
        val splash = installSplashScreen()
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        splash.setKeepOnScreenCondition { !isReady() }
        showSplashFragment()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        splashFragment?.let {
            val uri = intent.data

            // Links received while the activity is already running are forwarded to the fragment.
            if (uri != null) {
                it.onDeepLinkUrl(uri.toString())
            }
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onStart() {
        super.onStart()
        // Flags the intent so that a new Branch session is started for it.
        if (intent != null) {
            intent.putExtra("branch_force_new_session", true)
        }

        // This runs after onCreate has set splashFragment, so the launch URI, which may be null,
        // reaches the view model.
        splashFragment?.onDeepLink(intent.data)
    }
}
