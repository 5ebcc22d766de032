/*
 * Opens the detail screen for one plan: callers build an Intent or a Bundle through the companion,
 * and onCreate reads those extras back and hands them to a single PlanDetailCommonHolderFragment.
 * The extra keys written by buildExtras and createIntent must match the ones read in
 * addPlanFragment. onCreate starts two performance traces, clears visibility tracking on a fresh
 * launch only, then sets the layout before adding the fragment, since the fragment goes into a
 * container inside that layout.
 */
package com.jalverex.fever.events.plan.ui.activity

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailNavigation
import com.jalverex.fever.events.plan.ui.fragment.detail.PlanDetailCommonHolderFragment
import app.ticket.mapper.ServiceLocator
import events.AnalyticsEvent
import java.util.HashMap
import analytics2.AnalyticsEvent as PerformanceTrace
import analytics2.AnalyticsTracker as PerformanceTracker
import app.search3.Parameters
import app.support.orEmpty
import app.tracking2.DefaultPlanDetailTrackingInfo
import app.update.ForceUpdateActivity
import app.visibility.VisibilityTrackerImpl

class PlanDetailActivity : ForceUpdateActivity() {
    /**
     * Resolved once, when the activity is constructed, from the root scope of the service locator.
     */
    private val tracker = ServiceLocator.get().scopeRegistry().rootScope().get(PerformanceTracker::class, null, null) as PerformanceTracker

    /**
     * Starts true, and nothing in this class sets it again.
     */
    override var inForeground = true
        private set

    private fun addPlanFragment() {
        // A missing plan or shop id becomes an empty string, while a missing session id stays
        // null.
        val planId = intent.getStringExtra("extra_plan_id") ?: ""
        val shopId = intent.getStringExtra("extra_shop_id") ?: ""
        val sessionId = intent.getStringExtra("extra_session_id")
        val trackingInfo = intent.getSerializableExtra("extra_tracking_info") as? Parameters
        // Falls back to NO_POSITION, the same default that start and createIntent use for
        // position.
        val positionInCalendar = intent.getIntExtra("extra_position_in_calendar", RecyclerView.NO_POSITION)
        val purchaseSource = intent.getStringExtra("extra_purchase_source")
        val purchaseIndex = intent.getIntExtra("extra_purchase_index", 0)
        val planType = intent.getSerializableExtra("extra_plan_type") as PlanDetailNavigation.FragmentType
        val referralCode = intent.getStringExtra("extra_referral_code")
        // On API 33 and above the typed overload is used; both branches are cast to
        // HashMap<String, String>, so an absent or wrongly typed extra yields null before orEmpty
        // is applied.
        val params = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "extra_params",
                HashMap::class.java,
            )
        } else {
            intent.getSerializableExtra("extra_params") as? HashMap<String, String>
        } as? HashMap<String, String>).orEmpty()

        val supportFragmentManager = supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation the fragment manager still holds the fragment under this tag, so a
        // second one is only created and added when none is found.
        var fragment = supportFragmentManager.findFragmentByTag("PlanCommonHolderFragment") as PlanDetailCommonHolderFragment?
        if (fragment == null) {
            fragment = PlanDetailCommonHolderFragment.newInstance(
                planId,
                shopId,
                sessionId,
                positionInCalendar,
                purchaseIndex,
                purchaseSource,
                trackingInfo,
                planType,
                referralCode,
                params,
            )
            transaction.s(R.id.fragment_container, fragment as Fragment, "PlanCommonHolderFragment")
            transaction.h()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both traces are started on every onCreate, recreation included.
        tracker.startTrack(PerformanceTrace.PlanDetailLoadTime)
        tracker.startTrack(PerformanceTrace.PlanDetailBuyPlanButtonEnableLoadTime)

        // Only on a fresh launch: when state is being restored, the visibility tracking that was
        // already gathered is kept.
        if (savedInstanceState == null) ServiceLocator.get().scopeRegistry().rootScope().get<VisibilityTrackerImpl>(VisibilityTrackerImpl::class, null, null).let {
            it.clearTracking()
        }

        // This must come before addPlanFragment, because the fragment is placed into
        // R.id.fragment_container from this layout.
        setContentView(R.layout.activity_plan_detail_new)
        addPlanFragment()
    }

    /**
     * The last-module action is tracked after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        (ServiceLocator.get().scopeRegistry().rootScope().get(AnalyticsTracker::class, null, null) as AnalyticsTracker).trackAction(
            AnalyticsEvent.PlanDetailLastModule,
        )
    }

    companion object {
        /**
         * Gives the same extras as createIntent, but as a map, leaving out the params and any null
         * referral code.
         */
        fun buildExtras(
            plan: Plan? = null,
            planId: String? = null,
            shopId: String? = null,
            sessionId: String? = null,
            position: Int = RecyclerView.NO_POSITION,
            source: String = "",
            trackingInfo: Parameters? = null,
            planType: PlanDetailNavigation.FragmentType = PlanDetailNavigation.FragmentType.PLAN_DETAIL,
            referralCode: String? = null,
        ): Map<String, Any> {
            val extras = mutableMapOf<String, Any>()

            plan?.let {
                extras["extra_plan_id"] = it.id.toString()
            }
            // This runs after the plan branch, so when both plan and planId are passed, planId
            // wins: a plan with id 5 and planId "9" store "9".
            planId?.let {
                extras["extra_plan_id"] = it
            }
            shopId?.let {
                extras["extra_shop_id"] = it
            }
            sessionId?.let {
                extras["extra_session_id"] = it
            }
            // When no tracking info is given, a default is built from source and position; with no
            // arguments that is ("", NO_POSITION).
            extras["extra_tracking_info"] = trackingInfo ?: DefaultPlanDetailTrackingInfo(source, position)
            extras["extra_purchase_source"] = source
            // The position given here is stored under the purchase-index key, not the
            // calendar-position key that addPlanFragment also reads.
            extras["extra_purchase_index"] = position
            extras["extra_plan_type"] = planType
            referralCode?.let {
                extras["extra_referral_code"] = it
            }

            return extras
        }

        /** The extras that open the given plan, as a screen's navigator hands them on. */
        fun args(planId: String): Bundle = androidx.core.os.bundleOf(*buildExtras(planId = planId).toList().toTypedArray())

        fun start(
            context: Context?,
            plan: Plan? = null,
            planId: String? = null,
            shopId: String? = null,
            sessionId: String? = null,
            positionInCalendar: Int = RecyclerView.NO_POSITION,
            source: String = "",
            trackingInfo: Parameters? = null,
            planType: PlanDetailNavigation.FragmentType = PlanDetailNavigation.FragmentType.PLAN_DETAIL,
            referralCode: String? = null,
            params: HashMap<String, String> = HashMap(),
        ) {
            // Nothing happens unless there is a context and at least one of plan, planId,
            // sessionId or shopId; otherwise the call returns without a word.
            if (context != null && (plan != null || planId != null || sessionId != null || shopId != null)) {
                context.startActivity(
                    createIntent(
                        context,
                        plan,
                        planId,
                        shopId,
                        sessionId,
                        positionInCalendar,
                        source,
                        trackingInfo,
                        planType,
                        referralCode,
                        params,
                    ),
                )
            }
        }

        /**
         * A plan's id is turned into a string, and a given planId replaces it under the same key.
         */
        fun createIntent(
            context: Context,
            plan: Plan? = null,
            planId: String? = null,
            shopId: String? = null,
            sessionId: String? = null,
            position: Int = RecyclerView.NO_POSITION,
            source: String = "",
            trackingInfo: Parameters? = null,
            planType: PlanDetailNavigation.FragmentType = PlanDetailNavigation.FragmentType.PLAN_DETAIL,
            referralCode: String? = null,
            params: HashMap<String, String> = HashMap(),
        ): Intent =
            Intent(context, PlanDetailActivity::class.java).apply {
                plan?.let {
                    putExtra("extra_plan_id", it.id.toString())
                }
                planId?.let {
                    putExtra("extra_plan_id", it)
                }
                shopId?.let {
                    putExtra("extra_shop_id", it)
                }
                sessionId?.let {
                    putExtra("extra_session_id", it)
                }
                putExtra("extra_tracking_info", trackingInfo ?: DefaultPlanDetailTrackingInfo(source, position))
                putExtra("extra_purchase_source", source)
                putExtra("extra_purchase_index", position)
                putExtra("extra_plan_type", planType)
                // The referral code is put even when it is null, and the params map is always put,
                // so addPlanFragment always finds that key.
                putExtra("extra_referral_code", referralCode)
                putExtra("extra_params", params)
            }
    }
}
