package com.jalverex.fever.home

import android.view.View
import com.jalverex.fever.R
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun showsTheBottomBarAndSelectsTheTabAsked() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<FeverBottomNavigationView>(R.id.bnvIconsFever)

        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(5, bar.menu.size())
        assertEquals(Tab.ForYou(), bar.currentTab)

        activity.selectTab(Tab.Tickets())

        assertEquals(Tab.Tickets(), bar.currentTab)
        assertEquals(R.id.action_user_tickets, bar.selectedItemId)
    }
}
