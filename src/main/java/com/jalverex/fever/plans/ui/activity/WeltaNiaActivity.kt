/*
 * Shows the booking-questions screen: a toolbar with a back arrow above a WeltaNiaFragment built
 * from the PlanPurchaseInfo that start puts in the intent. start launches it for a result from the
 * calling fragment, so the outcome goes back to that fragment.
 */
package com.jalverex.fever.plans.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.jalverex.fever.R
import com.jalverex.fever.databinding.ActivityBookingQuestionBinding
import com.jalverex.fever.plans.ui.fragment.WeltaNiaFragment
import com.jalverex.fever.plans.ui.presenter.SummaryPresenter
import base.BaseActivity

class WeltaNiaActivity : BaseActivity() {

    /** Methods **/

    /* Override methods */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBookingQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = getString(R.string.screen__booking_questions__title)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        // The back icon and visible toolbar are applied only when an action bar was set.
        supportActionBar?.apply {
            toolbar.setNavigationIcon(R.drawable.ic_back_white)
            toolbar.visibility = View.VISIBLE
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        showWeltaNiaFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar arrow acts like the system back button, and the item is still passed to
        // super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /* Private methods */

    private fun showWeltaNiaFragment() {
        // Hard cast, so the activity must be launched with this extra, as start does.
        val planPurchaseInfo = intent.getSerializableExtra("extra_plan_purchase_info") as SummaryPresenter.PlanPurchaseInfo
        supportFragmentManager.apply {
            beginTransaction().apply {
                // Adds the fragment only when none is tagged yet, which keeps the fragment
                // restored after a recreation.
                if (findFragmentByTag("WeltaNiaFragment") as WeltaNiaFragment? == null) {
                    replace(
                        R.id.fragment_container, WeltaNiaFragment.newInstance(planPurchaseInfo),
                        "WeltaNiaFragment"
                    )
                    commit()
                }
            }
        }
    }

    companion object Companion {

        fun start(parent: Fragment, planPurchaseInfo: SummaryPresenter.PlanPurchaseInfo) {
            // Without an attached activity there is no context, and nothing is launched.
            val appContext = parent.activity
            appContext?.apply {
                val intent = Intent(appContext, WeltaNiaActivity::class.java)
                intent.putExtra("extra_plan_purchase_info", planPurchaseInfo)
                // Request code of the booking questions screen
                parent.startActivityForResult(intent, 102)
            }
        }
    }
}
