/*
 * Builds the city selector's view model from Koin dependencies, a PermissionChecker and this
 * activity as its CitySelectionCallbacks, then renders it in a Compose view. It also collects the
 * view model's ui state to react to a saved city. As the callbacks, this activity either runs the
 * rationale action or asks the requester for a permission, and it shows the enable/not-allowed
 * dialog. A granted permission goes back to retryLocationPermission. The onboarding flag and the
 * link come from the intent built by start or startForResult.
 */
package com.jalverex.fever.onboarding.ui.activity

import analytics.SourceName
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.permissions3.PermissionLauncherImpl
import app.update.ForceUpdateActivity
import citySelector.CitySelectorUI
import citySelector.CitySelectorViewModel
import citySelector.events.CitySelectorEventExecutor
import citySelector.state.CitySelectorState
import com.jalverex.fever.R
import com.jalverex.fever.home.ui.activity.MainActivity
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import permission2.PermissionRequester
import permissions.Permission
import permissions.checker.PermissionChecker
import permissions.request.CitySelectionCallbacks
import ui.binding.CitySelectionBinding

/**
 * The city selector's screen: CitySelectorUI shows the cities the city search finds, and the tapped
 * one becomes the user's city. In onboarding the home screen opens next with the link the app was
 * opened with; otherwise the screen finishes with RESULT_OK.
 */
class CitySelectionActivity : ForceUpdateActivity(), CitySelectionCallbacks {

    private lateinit var binding: CitySelectionBinding
    private lateinit var viewModel: CitySelectorViewModel
    private lateinit var requester: PermissionRequester
    /**
     * This is read from the intent on each use. startForResult sets no extra, so on that path it
     * is false.
     */
    private val onboarding get() = intent.getBooleanExtra(EXTRA_ONBOARDING, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CitySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.setText(R.string.city_selection_title)
        val koin = GlobalContext.get()
        // The permission requester registers its launchers, so it is made before the screen starts.
        requester = PermissionRequester(this, koin.get())
        val permissions = PermissionChecker(PermissionLauncherImpl(this, koin.get()), requester)
        // The provider keeps the view model across configuration changes. The factory runs only
        // when none is stored yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CitySelectorViewModel(
                onboarding, this@CitySelectionActivity, koin.get(), koin.get(), koin.get(), koin.get(),
                permissions, citySelectorEventExecutor = CitySelectorEventExecutor()
            ) as T
        })[CitySelectorViewModel::class.java]
        binding.cityFragmentContainer.addView(ComposeView(this).apply {
            setContent {
                // viewState is passed as the location and uiState as the city list. A change in
                // either recomposes the screen.
                val location by viewModel.viewState.collectAsState()
                val cities by viewModel.uiState.collectAsState()
                CitySelectorUI(
                    location, cities, viewModel::onSearchTextChanged, viewModel::retryLocationPermission,
                    viewModel::selectCity, viewModel::refreshCities,
                )
            }
        })
        // This is a second collector of uiState, tied to the activity's lifecycle scope, so a
        // Saved state leads away from the screen besides being drawn.
        lifecycleScope.launch { viewModel.uiState.collect(::show) }
    }

    private fun show(state: CitySelectorState) {
        when (state) {
            is CitySelectorState.Saved -> {
                // In onboarding the home screen replaces the whole task. CLEAR_TASK with NEW_TASK
                // leaves it as the only activity, and it receives this screen's link, which may be
                // null.
                if (onboarding) {
                    startActivity(Intent(this, MainActivity::class.java).apply {
                        data = intent.data
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                } else {
                    // The caller's onActivityResult gets RESULT_OK with no data.
                    setResult(Activity.RESULT_OK)
                }
                // This runs in both branches, so going back from the home screen or the caller
                // does not return here.
                finish()
            }
            else -> Unit
        }
    }

    /**
     * Showing the rationale is enough if any one of the permission's platform permissions needs
     * it, for example one location permission denied before out of two.
     */
    override fun requestPermissionWithRationale(
        permission: Permission,
        source: SourceName,
        rationaleAction: () -> Unit,
        deniedAction: () -> Unit,
    ) {
        // Without an explanation due, the system is asked; once allowed, the view model requests the location.
        if (permission.permissions.any { shouldShowRequestPermissionRationale(it) }) rationaleAction()
        else requester.handlePermissionRequest(permission, source, onDenied = deniedAction, onGranted = viewModel::retryLocationPermission)
    }

    override fun show(
        title: String,
        message: String,
        positiveButton: String,
        onEnableButtonClicked: () -> Unit,
        onNotAllowedButtonClicked: () -> Unit,
        callback: () -> Unit,
    ) {
        // Dismissing the dialog by back or an outside tap runs none of the actions.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton) { _, _ ->
                onEnableButtonClicked()
                // Only the positive button runs callback, after onEnableButtonClicked. The
                // negative button skips it.
                callback()
            }
            .setNegativeButton(getString(R.string.city_selection_not_allowed)) { _, _ -> onNotAllowedButtonClicked() }
            .show()
    }

    companion object {
        private const val EXTRA_ONBOARDING = "EXTRA_ONBOARDING"

        /** Opens the city selector; [onboarding] opens the home screen with [data] once a city is chosen. */
        fun start(activity: Activity, onboarding: Boolean, data: Uri?) {
            // The link travels as the intent's data and is later handed to the home screen.
            activity.startActivity(
                Intent(activity, CitySelectionActivity::class.java)
                    .putExtra(EXTRA_ONBOARDING, onboarding)
                    .setData(data)
            )
        }

        /** Opens the city selector from [fragment], which gets RESULT_OK under [requestCode] once a city is chosen. */
        fun startForResult(activity: Activity, fragment: Fragment, requestCode: Int) {
            // No onboarding extra is set, so the screen finishes with RESULT_OK instead of opening
            // the home screen. The result reaches the fragment's onActivityResult under
            // requestCode.
            fragment.startActivityForResult(Intent(activity, CitySelectionActivity::class.java), requestCode)
        }
    }
}
