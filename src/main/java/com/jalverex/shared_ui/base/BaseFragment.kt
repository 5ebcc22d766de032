package com.jalverex.shared_ui.base

import android.content.Context
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.update.UpdateView
import permission.DialogInformation
import permission.PermissionPresenter
import permission.PermissionPresenterImpl
import permission.PermissionView

/** The fragment that the app's screens build on; it asks for runtime permissions through [permissionPresenter]. */
open class BaseFragment : Fragment(), PermissionView {

    protected val permissionPresenter: PermissionPresenter<PermissionView> by lazy {
        PermissionPresenterImpl<PermissionView>().also { it.bindView(this) }
    }

    /** Closes the soft keyboard if this fragment's view has it open. */
    protected fun hideKeyboard2() {
        val token = view?.windowToken ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }

    override fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    override fun requestSystemPermission(permission: String, permissionRequestCode: Int) =
        requestPermissions(arrayOf(permission), permissionRequestCode)

    override fun launchPermissionRequest(permission: String, permissionRequestCode: Int) =
        requestSystemPermission(permission, permissionRequestCode)

    override fun getDialogInformation(permission: String): DialogInformation? = null

    override fun showPermissionGranted(permission: String) {}

    override fun showPermissionDenied(permission: String) {}

    /** With no rationale to show, a second denial is reported as a denial. */
    override fun showRationaleDialog(permission: String, dialogInformation: DialogInformation?) =
        showPermissionDenied(permission)

    /** Turns the window's brightness up to full, so a code on screen scans well. */
    protected fun setMaxScreenBrightness() {
        activity?.window?.let { window ->
            window.attributes = window.attributes.apply {
                screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            }
        }
    }

    override fun showUpdateDialog(message: String?) {
        (activity as? UpdateView)?.showUpdateDialog(message)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionPresenter.onRequestPermissionsResult(requestCode)
    }
}
