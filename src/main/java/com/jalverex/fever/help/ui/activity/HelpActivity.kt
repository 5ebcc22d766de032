/*
 * Hosts the help fragment in a screen with a back-arrow toolbar, passing it an optional plan name,
 * session id and plan id taken from intent extras. start packs those values into the launch
 * intent. loadHelpFragment reads them back and adds the fragment only when no fragment with its
 * tag is already present.
 */
package com.jalverex.fever.help.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.jalverex.fever.R
import com.jalverex.fever.databinding.ActivityHelpBinding
import com.jalverex.fever.help.ui.fragment.HelpFragment
import base.BaseActivity
import org.jetbrains.anko.startActivity

/**
 * An Activity holding the help fragment.
 */
internal class HelpActivity : BaseActivity() {

    /**
     * These extra keys are shared by start and loadHelpFragment, which must use the same strings.
     */
    companion object {
        private const val EXTRA_PLAN_NAME: String = "extra_plan_name"
        private const val EXTRA_SESSION: String = "extra_session_id"
        private const val EXTRA_PLAN: String = "extra_plan_id"
        /**
         * Starts the help activity.
         * @param parent Activity that starts it.
         * @param planName Plan name.
         * @param session Session id.
         * @param planId Plan id.
         */
        fun start(parent: Activity, planName: String? = null, session: String? = null, planId: Long = -1) {
            // Null plan name or session values are still put as extras and read back as null.
            // planId is always put, so a start call without it passes -1 to the fragment.
            parent.startActivity<HelpActivity>(
                    EXTRA_PLAN_NAME to planName,
                    EXTRA_SESSION to session,
                    EXTRA_PLAN to planId
            )
        }
    }

    private fun loadHelpFragment() {
        val planName = intent.getStringExtra(EXTRA_PLAN_NAME)
        val session = intent.getStringExtra(EXTRA_SESSION)
        // The 0 default applies only when the activity is launched without going through start,
        // since start always sets this extra.
        val plan = intent.getLongExtra(EXTRA_PLAN, 0)
        val fragmentTag = "HelpFragment"
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        // After recreation the fragment manager restores the existing fragment under this tag. A
        // new one is created and committed only on the first launch, which keeps a second copy
        // from being stacked on top.
        var helpFragment = fm.findFragmentByTag(fragmentTag) as HelpFragment?
        if (helpFragment == null) {
            helpFragment = HelpFragment.newInstance(planName, session, plan)
            fragmentTransaction.replace(R.id.fragment_container, helpFragment, fragmentTag)
            fragmentTransaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar must be set as the action bar before supportActionBar is used below, so the
        // up-button settings apply to it.
        setSupportActionBar(binding.toolbar)
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back_white)
            visibility = View.VISIBLE
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        loadHelpFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button; super is still called and its
            // result returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
