/*
 * A base activity that shows a blocking update dialog whenever the shared application state
 * reports that an update is required. onCreate registers the view model as a lifecycle observer
 * and collects its state while started, and onDestroy removes the observer. A flag keeps the
 * dialog from stacking when presenters and the state flow both request it.
 */
package app.update

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.network.service.AppState
import app.resources.StringRes
import app.ui.SnackbarHelper

/**
 * Every activity that can be shown after opening the application
 * will need to check if this version is backward compatible with the backend.
 */
abstract class ForceUpdateActivity : AppCompatActivity(), UpdateView {
    /**
     * Set while a dialog is showing, and cleared only when the update button is pressed.
     */
    private var dialogShown: Boolean = false

    /**
     * Created on first use in onCreate through the private factory, which ignores the requested
     * class and always builds ApplicationStateViewModel.
     */
    private val viewModel: ApplicationStateViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(ApplicationStateViewModel::class.java)
    }

    /** @return Boolean to indicate if any foreground activity. */
    open val inForeground: Boolean = false

    protected fun hideKeyboard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(
                currentFocus!!.windowToken,
                0
            )
        }
    }

    override fun showUpdateDialog(message: String?) {
        if (dialogShown.not()) {
            // A null or empty message falls back to the generic update_required text.
            val handleMessage = if (message.isNullOrEmpty()) {
                getString(StringRes.update_required)
            } else {
                message
            }

            dialogShown = true

            // The dialog is not cancelable, so the only way out is the update button, which opens
            // the store page and finishes this activity.
            AlertDialog.Builder(this)
                .setTitle(StringRes.oops)
                .setMessage(handleMessage)
                .setCancelable(false)
                .setPositiveButton(StringRes.update) { _, _ ->
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.setDataAndType(
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"),
                        "text/html"
                    )
                    dialogShown = false
                    startActivity(marketIntent)
                    finish()
                }.create()
                .show()
        }

    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(viewModel)
        with(lifecycleScope) {
            // Collection suspends whenever the lifecycle drops below started, so dialogs are
            // raised only while the activity is at least started.
            this.launchWhenStarted {
                viewModel.applicationState.collect(::manageApplicationState)
            }
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer added in onCreate so the view model no longer receives this
        // activity's lifecycle events.
        lifecycle.removeObserver(viewModel)
        SnackbarHelper.release()
    }

    private fun manageApplicationState(appState: AppState) {

        when (appState) {
            AppState.Valid -> {
                // do nothing
            }
            is AppState.UpdateRequired -> {
                showUpdateDialog(appState.message)
            }
        }
    }


    private class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ApplicationStateViewModel() as T
        }
    }
}
