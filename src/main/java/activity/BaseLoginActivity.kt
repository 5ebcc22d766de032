/*
 * Abstract base activity that acts as the view for a login presenter. onCreate builds the
 * presenter, keeps it in loginListener and hands it this view, and onDestroy destroys it. The
 * presenter then drives navigation through the show callbacks. These can finish this screen, open
 * the main screen in a fresh task, open city selection, or open the required-information screen,
 * whose result returns through onActivityResult.
 */
package activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.coroutine.scope.LifecycleCoroutineLauncher
import app.login.LoginPresenter
import app.login.LoginPresenterContract
import app.login.LoginView
import app.update.ForceUpdateActivity
import com.jalverex.fever.home.ui.activity.MainActivity
import com.jalverex.fever.login.ui.activity.RequiredUserInformationNoTaCActivity
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import kotlinx.coroutines.SupervisorJob

abstract class BaseLoginActivity : ForceUpdateActivity(), LoginView {

    protected var loginListener: LoginPresenterContract<LoginView>? = null
        private set

    override fun showAccountBlockedError() = RequiredUserInformationNoTaCActivity.start(10102, this)

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 10102 is the request code passed in showAccountBlockedError, so only that screen's
        // result is handled; any other code is ignored here.
        if (requestCode == 10102) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing result intent or extra reaches the presenter as null.
                loginListener?.onLoginDataReceived(data?.getParcelableExtra("EXTRA_REQUIRED_INFO"))
            } else {
                loginListener?.onLoginFailed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginPresenter<LoginView>(
            scope = LifecycleCoroutineLauncher(lifecycleScope, SupervisorJob())
        ).also {
            // Assigned before onViewCreated, so the field is already set for any later callback.
            loginListener = it
            it.onViewCreated(this, savedInstanceState)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loginListener?.destroy()
    }

    override fun showWelcome() {
        finish()
    }

    override fun showHome() {
        val bundle = bundleOf()
        // The incoming intent's data URI is forwarded to the main screen; the bundle added below
        // is empty.
        val data = intent.data

        startActivity(Intent(this, MainActivity::class.java).apply {
            this.data = data
            // CLEAR_TASK with NEW_TASK empties the current task, so back cannot return to this
            // activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtras(bundle)
        })
    }

    override fun showCitySelection() = CitySelectionActivity.start(this, true, intent.data)
}
