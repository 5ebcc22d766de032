package com.jalverex.fever.home.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.deeplink.BranchDeepLinkHandler
import app.home.HomePagerAdapter
import app.home.HomePagerModel
import app.update.ForceUpdateActivity
import auth2.AuthState
import com.jalverex.fever.ui.view.FeverBottomNavigationView
import com.jalverex.fever.ui.view.FeverBottomNavigationView.Tab
import deeplink.DeeplinkHandlerFactory
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import session.UserSessionModule
import ui.binding.ActivityMainBinding

/**
 * The home screen, which the splash and the deep links open; the app's other screens are shown on
 * top of it.
 */
class MainActivity : ForceUpdateActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tabs = listOf(Tab.ForYou(), Tab.Search(), Tab.Favorites(), Tab.Tickets(), Tab.Profile())
        binding.bottomNavigation.setUiConfig(
            FeverBottomNavigationView.BottomViewUIConfig(tabs, FeverBottomNavigationView.UiType.CLASSIC)
        )
        // Each tab's screen is a page of the pager, which the bottom bar turns.
        binding.homePager.adapter = HomePagerAdapter(
            this,
            HomePagerModel("", "", "", ::refreshTabs, ::refreshTabs, binding.bottomNavigation::getTabAt, tabs.size),
        )
        binding.bottomNavigation.setOnTabSelectedListener { tab, _ -> binding.homePager.setCurrentItem(tab.index, false) }
        binding.bottomNavigation.selectFirstTab()
        // A link that the home screen answers (a tab, a transfer to claim) is left pending by the
        // splash; a handler made for this screen, as its view model's factory makes one, runs it.
        lifecycleScope.launch {
            GlobalContext.get().get<DeeplinkHandlerFactory>().create(this@MainActivity)
                .handleLoginState(UserSessionModule.instance.authState()() == AuthState.LoggedIn)
        }
        // A tapped notification opens the home screen with its link, which the Branch session reads.
        if (intent.data != null) BranchDeepLinkHandler.instance.launch(this, intent)
    }

    /** Shows the given tab of the bottom bar, as a programmatic selection. */
    fun selectTab(tab: Tab) = binding.bottomNavigation.setSelectedTabById(tab.id)

    /** Reloads the user data behind the bottom bar's badges. */
    fun refreshTabs() = binding.bottomNavigation.refreshTabs()

    /** Shows the spinner over the home screen while a deep link loads. */
    fun showLoading() {
        binding.loadingSpinner.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loadingSpinner.visibility = View.GONE
    }

    /** The feed's wallet banner sits over the bottom bar, so the bar's tooltip is hidden while it shows. */
    fun setWalletBannerVisible(isVisible: Boolean) {
        if (isVisible) binding.profileBottomBarToolTip.visibility = View.GONE
    }

    /** Shows the badge on the tickets tab. */
    fun createTicketsBadge() = binding.bottomNavigation.createTicketsBadge()

    companion object {
        /** Opens the home screen; from a context that is no activity, in a new task. */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
