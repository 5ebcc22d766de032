/*
 * Hosts a screen for loyalty information. Callers open it through one of the companion launchers,
 * which store a source name string in the intent extras. onCreate inflates the binding, sets up
 * the toolbar and then adds a LoyaltyInfoFragment built with that source name to the fragment
 * container.
 */
package com.jalverex.fever.loyalty.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.extensions.activityViewBinding
import app.update.ForceUpdateActivity
import analytics.SourceName
import com.jalverex.fever.R
import ui.binding.ActivityLoyaltyInfoBinding
import com.jalverex.fever.loyalty.ui.fragment.LoyaltyInfoFragment

class LoyaltyInfoActivity : ForceUpdateActivity() {
    private val binding by activityViewBinding(ActivityLoyaltyInfoBinding::inflate)

    companion object {
        private const val LOYALTY_INFO_TAG = "LOYALTY_INFO_TAG"
        private const val ARG_EVENT_SOURCE = "LOYALTY_EVENT_SOURCE"

        // Stores the enum's sourceName string, so both launchers write the same String extra that
        // eventSource reads back.
        fun start(
            parent: Activity,
            eventSource: SourceName = SourceName.SOURCE_OWN_PROFILE
        ) {
            val intent = Intent(parent, LoyaltyInfoActivity::class.java).apply {
                data = null
                putExtras(bundleOf(ARG_EVENT_SOURCE to eventSource.sourceName))
            }
            parent.startActivity(intent)
        }

        // For callers that already hold a raw source string. It is stored as is and is not checked
        // against SourceName.
        fun startWithSourceName(
            parent: Activity,
            eventSourceName: String
        ) {
            val intent = Intent(parent, LoyaltyInfoActivity::class.java).apply {
                data = null
                putExtras(bundleOf(ARG_EVENT_SOURCE to eventSourceName))
            }
            parent.startActivity(intent)
        }
    }

    /**
     * Read once, on first access. A missing extras bundle or a missing key yields an empty string,
     * which is still passed on to the fragment.
     */
    private val eventSource by lazy {
        intent.extras?.getString(ARG_EVENT_SOURCE) ?: ""
    }

    // Adds the info fragment only if it is not already attached.
    private fun showInfoFragment() {
        // This check runs on every onCreate, so after recreation an already attached fragment with
        // this tag is kept instead of a second copy being added.
        if (supportFragmentManager.i0(LOYALTY_INFO_TAG) as? LoyaltyInfoFragment == null) {
            supportFragmentManager.o().s(
                binding.fragmentContainer.id,
                LoyaltyInfoFragment.create(eventSource),
                LOYALTY_INFO_TAG
            ).h()
        }
    }

    /**
     * The toolbar is found by id rather than through binding. It must be installed with
     * setSupportActionBar before supportActionBar is read below.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_white)

        supportActionBar?.apply {
            v(true)
            x(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root has to become the content view before setupToolbar runs, because findViewById
        // there searches the inflated layout.
        setContentView(binding.root)

        setupToolbar()
        showInfoFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow maps to back navigation. The call still falls through to super, whose
        // return value is what the system receives.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
