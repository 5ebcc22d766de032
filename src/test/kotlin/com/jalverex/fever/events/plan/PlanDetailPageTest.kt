package com.jalverex.fever.events.plan

import analytics.PropertyName
import app.dialog.Navigator
import app.ralbedex.PlanDetailNavigator
import app.search3.ParameterMap
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** How the app opens the plan page. */
@RunWith(RobolectricTestRunner::class)
class PlanDetailPageTest {

    @After
    fun stopDependencyInjection() {
        stopKoin()
    }

    // A plan picked from search opens the plan page on that plan, with where it was picked from.
    @Test
    fun theNavigatorOpensThePlanPageOnThePickedPlan() {
        val app = RuntimeEnvironment.getApplication()
        PlanDetailNavigator(Navigator(app)).navigateToPlanDetail(ParameterMap(mapOf(PropertyName.EVENT_SOURCE.propertyName to "search")), "101", 2)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlanDetailActivity::class.java.name, started.component?.className)
        assertEquals("101", started.getStringExtra("extra_plan_id"))
        assertEquals("search", started.getStringExtra("extra_purchase_source"))
        assertEquals(2, started.getIntExtra("extra_purchase_index", -1))
    }
}
