package com.jalverex.fever.deeplink

import android.app.Activity
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity

/** Opens what a link inside the app points at; for a plan, its page. */
class DeeplinkNavigator {

    /** Which pages a link may open; the callers ask for all of them. */
    enum class Scope { ALL }

    fun open(activity: Activity, plan: Plan, scope: Scope, source: String) {
        PlanDetailActivity.start(activity, plan, source = source)
    }
}
