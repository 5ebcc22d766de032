/*
 * Hosts the help screens and switches between a help center fragment and a help fragment as the
 * view model's setup state changes. onCreate inflates the layout, sets up the toolbar, registers a
 * back handler and starts observing state. Each state emission either shows the help center,
 * stacks the help fragment over it, or finishes the activity. Back presses and the toolbar home
 * button share one path, which either informs the view model or returns to the help center. The
 * HelpInfo passed to start travels in the intent to the help fragment.
 */
package com.jalverex.help.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.update.ForceUpdateActivity
import support.help.HelpCenterEvent
import support.help.HelpInfo
import support.help.SetupEvent as HelpStatus
import help.support.HelpCenterViewModel
import helpbinding.ActivityHelpBinding
import helpdi.HelpSupportComponent
import helpresources.HelpDrawables
import helpresources.HelpIds

class HelpActivity : ForceUpdateActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: ActivityHelpBinding

    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Built on first access through HelpViewModelFactory; ViewModelProvider returns the same
     * instance to this activity across configuration changes.
     */
    private val viewModel: HelpCenterViewModel by lazy {
        ViewModelProvider(this, HelpViewModelFactory())[HelpCenterViewModel::class.java]

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(HelpDrawables.navigationIcon)

        supportActionBar?.v(true)
        supportActionBar?.x(true)

        registerBackCallback()
        observeNavigation()
    }

    private fun registerBackCallback() {
        // The callback is tied to this lifecycle owner, so it is enabled only while the activity
        // is started. While enabled, it replaces the default back behaviour, so back does not
        // simply finish the activity.
        backPressedCallback = onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow takes the same path as system back; super is still called, and its
        // result is returned.
        if (item.itemId == android.R.id.home) navigateBack()
        return super.onOptionsItemSelected(item)
    }

    private fun observeNavigation() {
        // LiveData redelivers the latest state when the activity is recreated, so navigate can
        // receive the same state more than once.
        viewModel.state.observe(this) { navigate(it) }
    }

    private fun navigate(setupEvent: HelpStatus) {
        when (setupEvent) {
            is HelpStatus.SetupState -> {
                binding.toolbar.visibility = View.GONE
                showHelpCenter()
            }

            is HelpStatus.Finished -> {
                binding.toolbar.visibility = View.VISIBLE
                showHelpFragment()
            }

            is HelpStatus.Started -> finish()
        }
    }

    private fun showHelpFragment() {
        val fragmentManager = supportFragmentManager
        // A missing extra, or one of another type, yields null, and that null is passed on to the
        // fragment.
        val helpInfo = intent.getParcelableExtra<Parcelable>(HELP_INFO) as? HelpInfo
        val fragment = HelpFragment.newInstance(helpInfo)
        // add, unlike replace, leaves the help center in the container beneath this fragment, so
        // navigateBack can pop back to it.
        fragmentManager.beginTransaction()
            .add(HelpIds.fragmentContainer, fragment, "HelpFragment")
            .addToBackStack("HelpFragment")
            .commit()
    }

    private fun navigateBack() {
        // This is the fragment most recently added to the container, which is the help fragment
        // while one is stacked.
        val currentFragment = supportFragmentManager.findFragmentById(HelpIds.fragmentContainer)
        if (currentFragment?.tag == "HelpCenterFragment") {
            // On the help center itself, the view model is told to go idle, and what follows
            // depends on the state it emits.
            viewModel.handleAction(HelpCenterEvent.Idle)
        } else {
            binding.toolbar.visibility = View.GONE
            val helpCenterFragment =
                supportFragmentManager.findFragmentByTag("HelpCenterFragment") as? HelpCenterFragment
            // If no help center exists, nothing is popped and the toolbar stays hidden.
            helpCenterFragment?.let {
                // Flag 0 pops the entries above the help center but keeps its own entry; the
                // help center is then shown again.
                supportFragmentManager.popBackStack(
                    "HelpCenterFragment",
                    0
                )
                supportFragmentManager.beginTransaction().show(it).commit()
            }
        }
    }

    private fun showHelpCenter() {
        val fragmentManager = supportFragmentManager
        // Creating the fragment only when the tag is absent stops a repeated SetupState from
        // stacking a second help center.
        val fragment = fragmentManager.findFragmentByTag("HelpCenterFragment") as HelpCenterFragment?
        if (fragment == null) {
            val helpCenterFragment = HelpCenterFragment()
            fragmentManager.beginTransaction()
                .replace(HelpIds.fragmentContainer, helpCenterFragment, "HelpCenterFragment")
                .addToBackStack("HelpCenterFragment")
                .commit()
        }
    }

    /**
     * Represents the object that initialises the view model
     */
    private class HelpViewModelFactory : ViewModelProvider.Factory {
        /**
         * modelClass is ignored: every request gets a HelpCenterViewModel built on the repository
         * from HelpSupportComponent, cast without a check.
         */
        override fun <UseCases : ViewModel> create(modelClass: Class<UseCases>): UseCases =
            HelpCenterViewModel(HelpSupportComponent.get().getHelpSupportRepository()) as UseCases
    }

    companion object {

        private const val HELP_INFO = "extra_help_info"

        /**
         * helpInfo may be null; it is stored under HELP_INFO and read back in showHelpFragment.
         */
        fun start(parent: Activity, helpInfo: HelpInfo?) {
            val intent = Intent(
                parent,
                HelpActivity::class.java
            )
            intent.putExtra(HELP_INFO, helpInfo)
            parent.startActivity(intent)
        }
    }
}
