/*
 * Shows the preferences-and-legal settings screen and connects its rows, switches and dialogs to a
 * SettingsViewModel. Taps and switch changes call view model methods, and the results come back
 * through LiveData that observeViewModel watches. Those observers open dialogs, show toasts,
 * update the switches and the profile badge, or log out. The view model is created in
 * onViewCreated before any setup step reads it, and onResume asks it to refresh each time the
 * fragment returns. Push consent goes through the notification permission flow of BaseFragment,
 * while email consent goes straight to the view model.
 */
package com.jalverex.fever.profile.ui.fragment

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import com.jalverex.fever.R
import com.jalverex.fever.profile.ui.activity.EditProfileActivity
import com.jalverex.fever.util.views.DeleteAccountSurveyDialog
import com.jalverex.fever.util.views.DialogInfoFragment
import com.jalverex.fever.util.views.ItemSectionSwitchView
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import ui.binding.FragmentUserLegalSettingsBinding
import component.AppComponent
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import app.location.Analytics as LocationSettingsLauncher
import app.profile.model.ActionState
import app.profile.model.ConsentSettings
import app.profile.model.LoginInput
import app.profile.model.LoginState
import app.profile.model.ProfileNavigation
import app.profile.model.ProfileState
import app.profile.model.ResultState
import org.koin.core.context.GlobalContext
import app.settings.SettingsViewModel
import app.tracking.events.AnalyticsEvent
import listeners.DialogActionListener
import callbacks.SurveyActionListener
import extensions.setOnDebouncedClickListener as setSafeOnClickListener

class UserLegalSettingsFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated; onResume runs after that, so its call to initScreen never meets
     * an uninitialised property.
     */
    internal lateinit var viewModel: SettingsViewModel
    internal lateinit var binding: FragmentUserLegalSettingsBinding
    /**
     * Stays null until the user confirms payment removal. It is shared between that confirm
     * action, which creates and shows it, and the deletePaymentMethodsLive observer, which
     * dismisses it.
     */
    internal var progressDialog: ProgressDialog? = null
    /**
     * Resolved from the global Koin container when the fragment is constructed, so Koin must
     * already be started by then.
     */
    internal val analyticsTracker: AnalyticsTracker = GlobalContext.get().get()
    /**
     * Serves every logout path on this screen: the logout row, NavigateClose events and the
     * delete-account result.
     */
    internal val navigationHelper = AppComponent.get().logoutManager()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserLegalSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the screen state is requested again after
        // returning from the web views, the edit profile screen or the permission prompt.
        viewModel.initScreen()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the setup calls below, because setupNotificationsSwitch and
        // setupSwitchSection read initial values from the view model.
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

        setupClickListeners()
        analyticsTracker.trackAction(AnalyticsEvent.PreferencesAndLegalView)
        observeViewModel()
        setupNotificationsSwitch()
        setupSwitchSection()
        setupBadgeListener()
    }

    override fun showPermissionGranted(permission: String) {
        // Asks the base class for the real grant status rather than assuming true, so the stored
        // consent follows what the system reports.
        val isGranted = super.isPermissionGranted(permission)
        // Only the notification permission maps to a consent; results for other permissions leave
        // consent untouched.
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            viewModel.setPushConsent(isGranted)
        }
    }

    override fun showPermissionDenied(permission: String) {
        super.showPermissionDenied(permission)
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            viewModel.setPushConsent(false)
        }
    }

    /**
     * When the navigation event carries no URL, the bundled privacy policy URL string is opened
     * instead.
     */
    private fun openPrivacyPolicy(link: ProfileNavigation.PrivacyPolicyLink) =
        DynamicWebViewActivity.start(
            requireActivity(),
            link.url ?: getString(R.string.gdpr__privacy_policy__url),
            getString(R.string.settings__preferences_legal__legal__privacy_policy),
        )

    /**
     * Uses the same fallback as openPrivacyPolicy, but with the bundled terms URL and title.
     */
    private fun openTermsAndConditions(link: ProfileNavigation.TermsLink) =
        DynamicWebViewActivity.start(
            requireActivity(),
            link.url ?: getString(R.string.gdpr__terms_and_conditions__url),
            getString(R.string.settings__preferences_legal__legal__terms_and_conditions),
        )

    /**
     * Badge visibility is not set here; the profileCompleteLive observer shows it only for a
     * LoggedIn state.
     */
    private fun setupBadgeListener() {
        with(binding) {
            preferenceProfile.badgeText = ""
            preferenceProfile.setOnClickListener {
                viewModel.checkEmailVerification()
            }
        }
    }

    private fun setupSwitchSection() {
        with(binding) {
            // The starting state comes from the view model; the cardLive observer later overwrites
            // both switches with the values it reports.
            preferenceLegalEmail.setSwitchState(viewModel.emailsEnabled)
            preferenceLegalEmail.setListener(
                object : ItemSectionSwitchView.SwitchListener {
                    override fun onSwitchChanged(isChecked: Boolean) {
                        analyticsTracker.trackAction(AnalyticsEvent.EditEmailNotifications(isChecked))
                        // The email switch's new value is handed to syncPushConsents; the outcome
                        // arrives through cardLive.
                        viewModel.syncPushConsents(isChecked)
                    }
                },
            )
        }
    }

    private fun setupNotificationsSwitch() {
        with(binding) {
            preferenceLegalNotificationPush.setSwitchState(viewModel.pushesEnabled)
            preferenceLegalNotificationPush.setListener(
                object : ItemSectionSwitchView.SwitchListener {
                    override fun onSwitchChanged(isChecked: Boolean) {
                        // Turning push on starts a permission request instead of setting consent.
                        // The consent is written later, in showPermissionGranted or
                        // showPermissionDenied, once the user answers.
                        if (isChecked) {
                            permissionPresenter.onPermissionRequested(Manifest.permission.POST_NOTIFICATIONS)
                        } else {
                            // Turning push off needs no permission, so consent is cleared at once.
                            viewModel.setPushConsent(false)
                        }
                    }
                },
            )
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // These three rows are always made visible here, whatever visibility the layout
            // declares.
            tvLocationHeader.visibility = View.VISIBLE
            preferenceLocationSettingsLayout.visibility = View.VISIBLE
            preferenceLocationSettingsLayout.setOnClickListener {
                LocationSettingsLauncher.AnalyticsHolder
                    .getInstance()
                    .openLocationSettings(requireActivity())
            }
            preferencePaymentLayout.visibility = View.VISIBLE
            preferencePaymentLayout.setOnClickListener {
                showDeletePaymentDialog()
            }
            preferenceLogout.visibility = View.VISIBLE
            preferenceLogout.setOnClickListener {
                // Logs out with false; NavigateClose events log out with true.
                navigationHelper.logout(requireActivity(), false)
            }
            preferenceLegalTerms.setOnClickListener {
                // The terms row only calls the view model; whatever follows arrives through the
                // observers registered in observeViewModel.
                viewModel.requestBackgroundLocation()
            }
            preferenceLegalPrivacy.setOnClickListener {
                viewModel.requestLocation()
            }
            preferenceLegalRequestArchive.setOnClickListener {
                analyticsTracker.trackAction(AnalyticsEvent.TapOnRequestArchive)
                showRequestArchiveDialog()
            }
            preferenceLegalDeleteAccount.setOnClickListener {
                // Opens no dialog directly; the name state comes back on nameLive, which decides
                // between the confirm dialog and the send-mail notice.
                viewModel.loadNameState()
            }
            // Uses the debounced click helper rather than a plain listener. The row's visibility
            // is set separately through setJpnTermsVisible.
            preferenceJPNTerms.setSafeOnClickListener {
                viewModel.openUrl(
                    getString(R.string.settings__preferences_legal__japan_act_commercial_transactions_url),
                )
            }
        }
    }

    internal fun setJpnTermsVisible(isVisible: Boolean) {
        binding.preferenceJPNTerms.isVisible = isVisible
    }

    /**
     * Maps ActionDone to showing the loader and ActionIdle to hiding it.
     */
    internal fun handleLoadingState(state: ActionState) =
        when (state) {
            is ActionState.ActionDone -> binding.loaderView.showLoading()
            is ActionState.ActionIdle -> binding.loaderView.hideLoading()
        }

    internal fun handleNavigationEvent(event: ProfileNavigation) {
        when (event) {
            is ProfileNavigation.NavigateBack -> {
                // Opens the edit profile screen for a result with REQUEST_CODE_PROFILE.
                openEditProfileForResult()
            }

            is ProfileNavigation.NavigateClose -> {
                navigationHelper.logout(requireActivity(), true)
            }

            is ProfileNavigation.TermsLink -> {
                openTermsAndConditions(event)
            }

            is ProfileNavigation.PrivacyPolicyLink -> {
                openPrivacyPolicy(event)
            }
        }
    }

    private fun openEditProfileForResult() {
        EditProfileActivity.startForResult(requireActivity(), this, REQUEST_CODE_PROFILE)
    }

    internal fun showPaymentRemovedToast() {
        Toast
            .makeText(
                requireActivity(),
                R.string.screen__profile__dialog__remove_payment_method__successful__message,
                Toast.LENGTH_SHORT,
            ).show()
    }

    /**
     * Shown when the account has both email and username. The dialog reads its texts from the
     * intent extras, with the username inserted into the message. Its buttons are handled by
     * LegalSettingsListener, which is given the login input and this fragment.
     */
    internal fun showDeleteAccountDialog(loginInput: LoginInput.EmailAndUsername) {
        val dialog = DialogInfoFragment()
        dialog.setLightTheme(true)
        val intent =
            Intent().apply {
                putExtra("title_data", R.string.settings__preferences_legal__account__delete_account)
                putExtra(
                    "description_data",
                    getString(R.string.dialog__delete_account__message__android, loginInput.username),
                )
                putExtra("button_data", R.string.settings__delete_account__modal__primary_button)
                putExtra("button_secondary_data", R.string.settings__delete_account__modal__secundary_button)
            }
        dialog.onNewIntent(intent)
        dialog.setInfoListener(LegalSettingsListener(loginInput, this))

        // Showing a dialog through the fragment manager throws IllegalStateException if the
        // activity has already saved its state, for example when a LiveData result arrives just as
        // the screen goes to the background.
        try {
            dialog.show(requireActivity().supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            // Ignored: the dialog is simply not shown.
        }
    }

    /**
     * The confirm callback passes the survey text to deleteAccount. The result comes back on
     * deleteAccountLive, which logs out or shows an error toast. Cancelling does nothing.
     */
    internal fun showDeleteAccountSurveyDialog() {
        val dialog = DeleteAccountSurveyDialog()
        val intentExtras = Intent()
        intentExtras.putExtra(
            "title_data",
            R.string.settings__preferences_legal__account__delete_account,
        )
        dialog.onNewIntent(intentExtras)
        dialog.setListener(
            object : SurveyActionListener {
                override fun onCancel() {
                }

                override fun onConfirm(text: String) {
                    viewModel.deleteAccount(text)
                }
            },
        )
        try {
            dialog.show(requireActivity().supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            // Ignored: the dialog is simply not shown.
        }
    }

    /**
     * Shown instead of the delete confirmation when only a username is known. It is a notice with
     * a single OK button, so its listener ignores both actions.
     */
    internal fun showSendMailDialog(usernameOnly: LoginInput.UsernameOnly) {
        val dialog = DialogInfoFragment()
        val intent =
            Intent().apply {
                putExtra("title_data", R.string.settings__delete_account__modal__title)
                putExtra(
                    "description_data",
                    getString(
                        R.string.settings__preferences_legal__delete__account__send_mail__text_android,
                        usernameOnly.username,
                    ),
                )
                putExtra("button_data", android.R.string.ok)
            }
        dialog.setLightTheme(true)
        dialog.onNewIntent(intent)
        dialog.setInfoListener(NoOpLegalSettingsListener())
        try {
            dialog.show(requireActivity().supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            // Ignored: the dialog is simply not shown.
        }
    }

    /**
     * Unlike the delete-account dialog, the description is passed as a resource id under
     * description_data_resource, not as a formatted string. This dialog is also the only one here
     * shown with a non-empty tag.
     */
    private fun showDeletePaymentDialog() {
        val dialog = DialogInfoFragment()
        val intent =
            Intent().apply {
                putExtra("title_data", R.string.screen__profile__dialog__remove_payment_method__title)
                putExtra("description_data_resource", R.string.screen__profile__dialog__delete_payment__description)
                putExtra("button_data", android.R.string.ok)
            }
        dialog.onNewIntent(intent)
        dialog.setInfoListener(
            object : DialogActionListener {
                override fun onSecondaryAction() {
                }

                override fun onPrimaryAction() {
                    // A new progress dialog is created on each confirmation and replaces the
                    // field's previous value.
                    progressDialog = ProgressDialog(requireActivity())
                    progressDialog?.let {
                        with(it) {
                            isIndeterminate = true
                            setTitle(R.string.screen__profile__dialog__remove_payment_method__title)
                            setMessage(
                                requireActivity().resources.getString(
                                    R.string.screen__profile__dialog__remove_payment_method__load__message,
                                ),
                            )
                            // Not cancelable, so it stays on screen until the
                            // deletePaymentMethodsLive observer dismisses it.
                            setCancelable(false)
                            show()
                        }
                    }
                    // Called after the progress dialog is shown, so the dialog is already up when
                    // the result comes back.
                    viewModel.deletePaymentMethods()
                }
            },
        )
        try {
            dialog.show(requireActivity().supportFragmentManager, "DELETE PAYMENT METHODS DIALOG")
        } catch (e: IllegalStateException) {
            // Ignored: the dialog is simply not shown.
        }
    }

    private fun showRequestArchiveDialog() {
        val dialog = DialogInfoFragment()
        dialog.setLightTheme(true)
        val intent =
            Intent().apply {
                putExtra("title_data", R.string.settings__preferences_legal__account__request_my_archive)
                putExtra("description_data_resource", R.string.dialog__request_archive__message__android)
                putExtra("button_data", R.string.settings__request_my_archive__modal__primary_button)
                putExtra(
                    "button_secondary_data",
                    R.string.dialog__delete_account__cancel_button,
                )
            }
        dialog.onNewIntent(intent)
        dialog.setInfoListener(
            object : DialogActionListener {
                override fun onSecondaryAction() {
                }

                override fun onPrimaryAction() {
                    // The archive request only loads the phone number; the message that comes back
                    // on phoneNumberLive is shown as a toast.
                    viewModel.loadPhoneNumber()
                }
            },
        )
        try {
            dialog.show(requireActivity().supportFragmentManager, "")
        } catch (e: IllegalStateException) {
            // Ignored: the dialog is simply not shown.
        }
    }

    /**
     * A null message falls back to the generic error text, so observers can pass error fields that
     * may be absent.
     */
    internal fun showToast(message: String?) =
        Toast
            .makeText(
                requireActivity(),
                message ?: getString(R.string.generic__error__message),
                Toast.LENGTH_SHORT,
            ).show()

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again when onViewCreated runs on a new view.
     */
    private fun observeViewModel() {
        viewModel.nameLive.observe(
            viewLifecycleOwner,
            DelegatingObserver {
                // Picks the dialog by how much login data is known: UsernameOnly leads to the
                // send-mail notice, and EmailAndUsername leads to the delete confirmation.
                when (it) {
                    is LoginInput.UsernameOnly -> {
                        showSendMailDialog(it)
                    }

                    is LoginInput.EmailAndUsername -> {
                        showDeleteAccountDialog(it)
                    }
                }
            },
        )
        viewModel.deletePaymentMethodsLive.observe(
            viewLifecycleOwner,
            DelegatingObserver {
                // Both branches dismiss the progress dialog, but only ProfileIdle counts as
                // success and shows the removal toast.
                if (it == ProfileState.ProfileIdle) {
                    progressDialog?.dismiss()
                    showPaymentRemovedToast()
                } else {
                    progressDialog?.dismiss()
                }
            },
        )
        viewModel.profileCompleteLive.observe(
            viewLifecycleOwner,
            DelegatingObserver {
                // Only a LoggedIn state shows the badge; any other state hides it.
                val hasBadge = it is LoginState.LoggedIn
                with(binding) {
                    preferenceProfile.setBadgeVisible(hasBadge)
                }
            },
        )
        // Navigation events use the imported EventObserver wrapper around a SettingsEventAdapter
        // built from this fragment, instead of DelegatingObserver like the other streams.
        viewModel.navigationLive.observe(viewLifecycleOwner, ObserverWrapper(SettingsEventAdapter(this)))
        viewModel.phoneNumberLive.observe(
            viewLifecycleOwner,
            DelegatingObserver {
                showToast(it.message)
            },
        )
        viewModel.deleteAccountLive.observe(
            viewLifecycleOwner,
            DelegatingObserver {
                // A LoadingState result logs the user out with false. Any other result is cast to
                // ErrorState and its message is shown as a toast.
                if (it is ResultState.LoadingState) {
                    navigationHelper.logout(requireActivity(), false)
                } else {
                    showToast((it as ResultState.ErrorState).errorMessage)
                }
            },
        )
        viewModel.cardLive.observe(
            viewLifecycleOwner,
            DelegatingObserver {
                // Both switches are reset from the reported consents, even on error. After a
                // failed change the switches show the stored values, and the error text is shown
                // as a toast as well.
                binding.preferenceLegalNotificationPush.setSwitchState(it.consentPushes)
                binding.preferenceLegalEmail.setSwitchState(it.consentEmails)
                if (it is ConsentSettings.ConsentWithError) {
                    showToast(it.errorMessage)
                }
            },
        )
        // The location permission and Japan streams are handled by adapter classes given this
        // fragment, which is why handleLoadingState and setJpnTermsVisible are internal rather
        // than private.
        viewModel.locationPermissionLive.observe(
            viewLifecycleOwner,
            DelegatingObserver(LoadingStatusAdapter(this)),
        )
        viewModel.isJapanLive.observe(
            viewLifecycleOwner,
            DelegatingObserver(JpnLegalStatusAdapter(this)),
        )
    }

    companion object {
        /**
         * The request code that openEditProfileForResult passes when starting the edit profile
         * screen.
         */
        private const val REQUEST_CODE_PROFILE = 3344
    }
}
