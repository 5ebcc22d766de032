package com.jalverex.fever.events.plan

import app.control.Control
import app.control.Toggle
import app.control.Variable
import app.tags.NamedTagL
import com.jalverex.fever.TestFeverApplication
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import experiment.ExperimentManager
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/** Opens plan 101's page signed in, with only the given remote flag on (none when null). */
internal fun openPlanPageWithFlag(flag: Toggle?): PlanDetailActivity {
    loadKoinModules(module {
        single<ExperimentManager> {
            object : ExperimentManager {
                override fun isFeatureEnabled(featureKey: Toggle, planId: String?) = flag != null && featureKey == flag
                override fun getFeatureVariable(featureKey: Toggle, featureVariable: Variable): Any? = null
                override fun getExperimentVariation(experimentKey: Control) = ""
            }
        }
    })
    GlobalContext.get().get<PrefsStore>(NamedTagL).putString(PrefKey.ACCESS_TOKEN_KEY, TestFeverApplication.server!!.signIn(1))
    val intent = PlanDetailActivity.createIntent(RuntimeEnvironment.getApplication(), planId = "101")
    return Robolectric.buildActivity(PlanDetailActivity::class.java, intent).setup().get()
}
