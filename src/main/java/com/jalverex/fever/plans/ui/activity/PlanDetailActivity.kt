/*
 * Hosts a plan detail screen and picks its fragment from the intent extras that the companion
 * start method writes. onCreate loads the layout and calls showPlanDetail. That method sends the
 * two configured food and beverages plan ids to FoodAndBeveragesFragment and every other case to
 * NewPlanDetailFragment, then attaches a new PlanDetailPresenter built from the same extras. The
 * extra keys written in start must match the keys read here. Leaving with back reports a
 * PlanDetailClosed analytics event.
 */
package com.jalverex.fever.plans.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.p
import com.jalverex.fever.FoodAndBeveragesPlanIds
import com.jalverex.fever.R
import com.jalverex.fever.core.flow.SimpleFlow
import component.AppComponent as AppContainer
import com.jalverex.fever.home.foryou.model.Plan2
import com.jalverex.fever.navigation.ScreenTracker
import com.jalverex.fever.plans.ui.foodandbeverages.FoodAndBeveragesFragment
import com.jalverex.fever.plans.ui.fragment.NewPlanDetailFragment
import com.jalverex.fever.plans.ui.presenter.PlanDetailPresenter
import com.jalverex.fever.tracking.TrackingEvent
import com.jalverex.fever.tracking.model.BasicTrackingInfo
import com.jalverex.fever.tracking.model.TrackingInfo
import base.BaseActivity

class PlanDetailActivity : BaseActivity() {

    /** Methods **/

    /*** Override methods ***/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch rather than a recreation, so the screen is counted
        // once per launch.
        if (savedInstanceState == null) {
            ScreenTracker.getInstance().onScreenCreated()
        }
        setContentView(R.layout.activity_plan_detail_new)
        showPlanDetail()
    }

    /*
     *** Private methods ***
     */

    private fun showPlanDetail() {
        // The safe cast gives null when no plan extra was sent, for example when start received
        // only an id.
        val plan = intent.getSerializableExtra("extra_plan") as? Plan2
        val planId = intent.getStringExtra("extra_plan_id") ?: ""
        // Food and beverages plans return early, so they never read the extras or build the
        // presenter below.
        if (isTestPlanId(planId)) {
            showFoodAndBeveragesFragment(planId)
            return
        }
        val sessionId = intent.getStringExtra("extra_session_id")
        // This is a hard cast, so the extra must be present; start always writes one.
        val trackingInfo = intent.getSerializableExtra("extra_tracking_info") as TrackingInfo
        val positionInFeed = intent.getIntExtra("extra_position_in_calendar", -1)
        val source = intent.getStringExtra("extra_purchase_source")
        val planIndex = intent.getIntExtra("extra_purchase_index", 0)
        supportFragmentManager.apply {
            beginTransaction().apply {
                // After a recreation the FragmentManager has already restored the fragment, so it
                // is reused instead of replaced and the transaction is left uncommitted.
                var planDetailFragment = findFragmentByTag("NewPlanDetailFragment") as NewPlanDetailFragment?
                if (planDetailFragment == null) {
                    planDetailFragment = NewPlanDetailFragment.newInstance(plan, planId, sessionId, positionInFeed, planIndex, source)
                    replace(
                        R.id.fragment_container, planDetailFragment,
                        "NewPlanDetailFragment"
                    )
                    commit()
                }
                // The presenter is attached on every creation, to a new or a restored fragment,
                // because a presenter is not kept across recreation.
                planDetailFragment.setPresenter(
                    PlanDetailPresenter(
                        view = planDetailFragment,
                        attributableSession = trackingInfo,
                        source = source,
                        positionInFeed = positionInFeed,
                        simpleFlow = SimpleFlow(p.a(this@PlanDetailActivity))
                    )
                )
            }
        }
    }

    private fun showFoodAndBeveragesFragment(planId: String) {
        val trackingInfo = intent.getSerializableExtra("extra_tracking_info") as TrackingInfo
        val source = intent.getStringExtra("extra_purchase_source") ?: ""
        supportFragmentManager.apply {
            beginTransaction().apply {
                // Replaces on every call, with no tag lookup first, so a recreation swaps in a new
                // FoodAndBeveragesFragment.
                replace(
                    R.id.fragment_container,
                    FoodAndBeveragesFragment.newInstance(planId.toLong(), source, trackingInfo),
                    "FoodAndBeveragesTag"
                )
                commit()
            }
        }
    }

    private fun isTestPlanId(planId: String): Boolean {
        // An empty id is never a test id. A non-empty id must be numeric, because toLong throws on
        // anything else.
        return planId.isNotEmpty() &&
            (planId.toLong() == FoodAndBeveragesPlanIds.getPrimaryId() || planId.toLong() == FoodAndBeveragesPlanIds.getSecondaryId())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The event is tracked after the back press has been handled.
        AppContainer.getInstance().analyticsTracker().track(TrackingEvent.PlanDetailClosed)
    }

    companion object Companion {

        /** Methods **/

        fun start(
            context: Context?,
            plan: Plan2? = null,
            planId: String? = null,
            sessionId: String? = null,
            positionInFeed: Int = -1,
            source: String = "",
            trackingInfo: TrackingInfo? = null
        ) {
            context?.apply {
                // Nothing starts when the context is null or when plan, planId and sessionId are
                // all null.
                if (plan != null || planId != null || sessionId != null) {
                    val intent = Intent(context, PlanDetailActivity::class.java)
                    if (plan != null) {
                        intent.putExtra("extra_plan", plan)
                    }
                    if (planId != null) {
                        intent.putExtra("extra_plan_id", planId)
                    }
                    if (sessionId != null) {
                        intent.putExtra("extra_session_id", sessionId)
                    }
                    // When no trackingInfo is given, a BasicTrackingInfo built from source and
                    // positionInFeed is stored, so the hard cast in the reader always finds a
                    // value.
                    if (trackingInfo == null || intent.putExtra("extra_tracking_info", trackingInfo) == null) {
                        intent.putExtra("extra_tracking_info", BasicTrackingInfo(source, positionInFeed))
                    }
                    intent.putExtra("extra_purchase_source", source)
                    // The position is stored under the purchase-index key, so showPlanDetail reads
                    // it back as planIndex.
                    intent.putExtra("extra_purchase_index", positionInFeed)
                    startActivity(intent)
                }
            }
        }
    }
}
