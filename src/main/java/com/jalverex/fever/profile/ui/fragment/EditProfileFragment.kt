/*
 * Shows and edits the signed-in user's profile: photo, name, email, gender, birthday and phone
 * number. The fragment holds no profile data of its own. It forwards taps to UserProfileViewModel,
 * observes that view model's LiveData and redraws the affected section on each new value. The
 * binding exists only between onCreateView and onDestroyView, and every binding!! call assumes it
 * runs inside that window. The birthday click listener is installed only when a profile arrives in
 * bindProfile, so before the first load tapping the age section does nothing. loadingDialog is the
 * single progress dialog shared by the gender update and saving states.
 */
package com.jalverex.fever.profile.ui.fragment

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.extensions.gone
import app.extensions.visible
import app.profile.model.UserUIModel
import com.jalverex.fever.R
import com.jalverex.fever.feature.phonenumber.ui.PhoneNumberActivity
import com.jalverex.fever.util.views.SectionView
import com.jalverex.shared_ui.base.BaseFragment
import component.AppComponent
import image.ImageLoader
import navigation.ProfileNavigator
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import ui.binding.EditProfileBinding2 as EditProfileBinding
import ui.theme.CalendarSurface
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * EditProfileFragment is responsible for part of the EditProfile Screen.
 * It shows a title on top with the user image, the user name, the user email and editable inputs for the user's gender and user's age.
 * In order to change the user's birthday the user can tap on the age input and a date picker is presented showing the current birthday.
 */
class EditProfileFragment : BaseFragment() {

    /**
     * At most one progress dialog is held; showLoadingDialog replaces it and onDestroyView
     * dismisses and clears it, so no dialog outlives the view.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * The same pattern parses the stored birthday and formats the picked one for updateBirthday,
     * so both directions use one form, e.g. "1990-05-17"; Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private val apiClient: ImageLoader by lazy { AppComponent.get().provideImageLoader() }
    internal val profileRepository: ProfileNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProfileViewModelProvider(this, this))
    /**
     * Scoped to this fragment, so the view model survives configuration changes; it is created
     * with the factory on first access, which may come from PhoneVerifiedContent through
     * fragment.viewModel.
     */
    internal val viewModel: UserProfileViewModel by lazy {
        ViewModelProvider(
            this,
            EditProfileViewModelFactory(this)
        ).get(UserProfileViewModel::class.java)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires; only the result code reaches the view model
     * and the returned intent is not read.
     */
    private val phoneNumberLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            viewModel.onActivityResult(activityResult.resultCode)
        }

    private var binding: EditProfileBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = EditProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholders and click listeners are set before observing, so observed profile values
        // later overwrite the defaults instead of the reverse.
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Dismissing before dropping the reference keeps the dialog window from remaining attached
        // after the view is gone.
        loadingDialog?.dismiss()
        loadingDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the screen after returning from PhoneNumberActivity
        // or from the background.
        viewModel.loadUser()
    }

    // region Bindings
    private fun setupPhoneClick() {
        binding!!.phoneNumberSection.setOnClickListener(
            {
                // The tap only notifies the view model; navigation returns through
                // navigationEventsLiveData to handlePhoneNavigation, which starts
                // PhoneNumberActivity.
                viewModel.onPhoneSubmitted()
            }
        )
    }

    private fun setupGenderClick() {
        binding!!.genderSection.setAlarmText(getString(R.string.edit_profile__select_gender))
        binding!!.genderSection.setOnClickListener(
            {
                // The loaded genders come back through the observed LiveData rather than from this
                // call.
                viewModel.loadCountryGenders()
            }
        )
    }

    /**
     * currentValue is captured by the listener; each bindProfile call installs a new listener, so
     * the picker always opens on the latest birthday.
     */
    private fun setupBirthdayClick(currentValue: String) {
        binding!!.ageSection.setAlarmText(getString(R.string.edit_profile__select_birthday))
        binding!!.ageSection.setOnClickListener(
            {
                viewModel.onPhoneClicked()
                val calendar = Calendar.getInstance()
                val birthday = parseBirthday(currentValue)
                if (birthday != null) {
                    calendar.time = birthday
                } else {
                    // When the stored birthday is empty or unparseable, the picker opens on
                    // today's day and month twenty years back.
                    calendar.add(Calendar.YEAR, -20)
                }
                // DatePickerDialog reports zero-based months and Calendar.set also takes
                // zero-based months, so setBirthday needs no conversion.
                val datePickerDialog = DatePickerDialog(
                    requireActivity(),
                    { _: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                        setBirthday(year, month, dayOfMonth)
                    },
                    calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
                )
                datePickerDialog.show()
            }
        )
    }

    private fun setBirthday(year: Int, month: Int, dayOfMonth: Int) {
        val birthday: Calendar = Calendar.getInstance()
        // set(year, month, day) leaves the current time of day in place, which the yyyy-MM-dd
        // output drops.
        birthday.set(year, month, dayOfMonth)
        val birthdayTime = birthday.time
        // The date must be before now and no later than maxBirthdayMillis; the second test is the
        // stricter one, so a date picked ten years ago fails it and shows the error alert instead
        // of saving.
        if (birthdayTime.time < Calendar.getInstance().time.time && birthdayTime.time <= maxBirthdayMillis) {
            val parsedValue = dateFormat.format(birthdayTime)
            viewModel.updateBirthday(parsedValue)
        } else {
            showErrorAlert(R.string.edit_profile__error_alert__title, R.string.edit_profile__error_alert__message)
        }
    }
    // endregion
    private fun setupViews() {
        // Placeholder subtitles that bindProfile replaces with the user's values.
        binding!!.genderSection.subtitle = getString(R.string.edit_profile__select_gender)
        binding!!.ageSection.subtitle = getString(R.string.edit_profile__select_birthday)
        setupGenderClick()
        setupPhoneClick()
        setupAlertView()
    }

    private fun observeViewModel() {
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again for the next view.
        viewModel.countryListLiveData.observe(viewLifecycleOwner, ObserveUserAdapter(this))
        viewModel.navigationEventsLiveData.observe(viewLifecycleOwner, ObserverWrapper(ObserveNavigationAdapter(this)))
        viewModel.genderStateLiveData.observe(viewLifecycleOwner, ObserveStateAdapter(this))
        viewModel.loadingStateLiveData.observe(viewLifecycleOwner, ObserveGenderButtonStateAdapter(this))
        viewModel.phoneButtonStateLiveData.observe(viewLifecycleOwner, ObservePhoneNumberButtonStateAdapter(this))
    }

    private fun setupAlertView() {
        // The composition is disposed together with the view lifecycle, matching the binding's
        // lifetime.
        binding!!.alertView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        binding!!.alertView.setContent {
            CalendarSurface(null, null) { AlertViewContent(this).invoke() }
        }
    }

    private fun launchPhoneNumberActivity() {
        // The result comes back through the phoneNumberLauncher callback registered above.
        phoneNumberLauncher.launch(PhoneNumberActivity.createIntent(requireContext()))
    }

    /**
     * Rebinds every section from scratch on each profile update; the error flags go to setCompact
     * on the gender and age sections.
     */
    private fun bindProfile(user: UserUIModel) {
        apiClient.load(user.imageUrl, binding!!.profileImage, 400, 400, 2131230909, ImageLoader.Shape.CIRCULAR)
        binding!!.profileName.setText(user.userName)
        binding!!.changeEmailSection.subtitle = user.email
        binding!!.genderSection.subtitle = user.gender
        binding!!.genderSection.setCompact(user.genderError)
        binding!!.ageSection.subtitle = formatBirthday(user.birthday)
        binding!!.ageSection.setCompact(user.birthdayError)
        setupBirthdayClick(user.birthday)
    }

    private fun formatBirthday(birthday: String): String {
        val date = parseBirthday(birthday)
        // The display uses the device's default locale in short style, e.g. "1990-05-17" shows as
        // "5/17/90" in US English, while the stored value stays yyyy-MM-dd.
        var formattedBirthday = if (date != null) DateFormat.getDateInstance(DateFormat.SHORT).format(date) else null
        if (formattedBirthday == null) {
            // An unparseable birthday is shown as an empty subtitle.
            formattedBirthday = ""
        }

        return formattedBirthday
    }

    private fun parseBirthday(birthday: String): Date? {
        var parsed: Date? = null
        try {
            // SimpleDateFormat is lenient by default and parse(String) ignores trailing text, so
            // "1990-13-01" rolls over into January 1991; only input it cannot read at all throws
            // ParseException and leaves null.
            parsed = dateFormat.parse(birthday)
        } catch (e: ParseException) {
            // ignore date error
        }
        return parsed
    }

    internal fun handlePhoneState(phoneButtonState: UserProfileViewModel.PhoneButtonState) {
        // Exhaustive over the phone states; only Verified carries data, the phone number shown as
        // subtitle.
        when (phoneButtonState) {
            UserProfileViewModel.PhoneButtonState.Hide -> hidePhoneNumberSection()
            UserProfileViewModel.PhoneButtonState.Error -> showPhoneMissing()
            UserProfileViewModel.PhoneButtonState.Loading -> showPhoneLoading()
            UserProfileViewModel.PhoneButtonState.NoPhone -> showEnterPhoneNumber()
            UserProfileViewModel.PhoneButtonState.NotVerified -> showVerifyPhoneNumber()
            is UserProfileViewModel.PhoneButtonState.Verified -> showPhoneNumber(phoneButtonState.phone)
        }
    }

    // region view states
    private fun hidePhoneNumberSection() {
        binding!!.phoneNumberSection.gone()
    }

    private fun showVerifyPhoneNumber() {
        binding!!.phoneNumberSection.visible()
        // NoPhone and NotVerified differ only in their alarm text; both leave the section expanded
        // with setCompact(false).
        binding!!.phoneNumberSection.setState(SectionView.SectionState.Success)
        binding!!.phoneNumberSection.setAlarmText(getString(R.string.edit_profile__verify_phone_number))
        binding!!.phoneNumberSection.setCompact(false)
    }

    private fun showEnterPhoneNumber() {
        binding!!.phoneNumberSection.visible()
        binding!!.phoneNumberSection.setState(SectionView.SectionState.Success)
        binding!!.phoneNumberSection.setAlarmText(getString(R.string.edit_profile__enter_phone_number))
        binding!!.phoneNumberSection.setCompact(false)
    }

    private fun showPhoneLoading() {
        binding!!.phoneNumberSection.visible()
        binding!!.phoneNumberSection.setState(SectionView.SectionState.Loading)
    }

    private fun showPhoneMissing() {
        binding!!.phoneNumberSection.visible()
        binding!!.phoneNumberSection.setState(SectionView.SectionState.Disabled)
    }

    private fun showPhoneNumber(phone: String) {
        binding!!.phoneNumberSection.visible()
        binding!!.phoneNumberSection.setState(SectionView.SectionState.Success)
        // Only the verified state is compact and replaces the subtitle with the number.
        binding!!.phoneNumberSection.setCompact(true)
        binding!!.phoneNumberSection.subtitle = phone
    }

    private fun showLoadingDialog(titleRes: Int, messageRes: Int) {
        // A new dialog replaces the reference each time. An earlier dialog that is still shown is
        // dismissed first.
        loadingDialog?.dismiss()
        loadingDialog = ProgressDialog(activity)
        loadingDialog?.let {
            // Indeterminate and not cancelable, so back presses and outside taps cannot close it;
            // only dismiss calls from the render methods or onDestroyView do.
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setTitle(titleRes)
            it.setMessage(requireActivity().getResources().getString(messageRes))
            it.show()
        }
    }

    private fun showErrorAlert(titleRes: Int, messageRes: Int) {
        // A null listener makes OK simply close the alert.
        AlertDialog.Builder(requireActivity())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, null as DialogInterface.OnClickListener?)
            .show()
    }
    // endregion

    private fun renderSavingState(savingState: UserProfileViewModel.GenderState.GenderChangeState) {
        when (savingState) {
            is UserProfileViewModel.GenderState.GenderChangeState.GenderChangeCancelled -> {
                loadingDialog?.dismiss()
            }
            is UserProfileViewModel.GenderState.GenderChangeState.GenderChangeFailed -> {
                showLoadingDialog(R.string.screen__vouchers__loading__title, R.string.screen__vouchers__loading__message)
                loadingDialog?.show()
            }
            is UserProfileViewModel.GenderState.GenderChangeState.GenderChangeUnavailable -> {
                // The alert is a separate AlertDialog, so dismissing the loading dialog afterwards
                // leaves the alert on screen.
                showErrorAlert(R.string.edit_profile__error_alert__title, R.string.edit_profile__error_alert__message)
                loadingDialog?.dismiss()
            }
        }
    }

    private fun renderUploadState(uploadState: UserProfileViewModel.GenderState.GenderUpdate) {
        when (uploadState) {
            is UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateSucceeded -> {
                loadingDialog?.dismiss()
            }
            is UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateStarted -> {
                showLoadingDialog(R.string.screen__vouchers__loading__title, R.string.screen__vouchers__loading__message)
                loadingDialog?.show()
            }
            is UserProfileViewModel.GenderState.GenderUpdate.GenderUpdateFailed -> {
                // The progress dialog is dismissed first, so the error alert is not shown beneath
                // it.
                loadingDialog?.dismiss()
                showErrorAlert(R.string.edit_profile__error_alert__title, R.string.edit_profile__error_alert__message)
            }
        }
    }

    internal fun handleGenderState(gender: UserProfileViewModel.LoadingState) {
        when (gender) {
            // Idle maps to Success; the when covers both LoadingState values.
            UserProfileViewModel.LoadingState.Idle -> binding!!.genderSection.setState(SectionView.SectionState.Success)
            UserProfileViewModel.LoadingState.Loading -> binding!!.genderSection.setState(SectionView.SectionState.Loading)
        }
    }

    internal fun handlePhoneNavigation(gender: UserProfileViewModel.NavigationEvent) {
        when (gender) {
            UserProfileViewModel.NavigationEvent.NavigateToPhoneNumber -> launchPhoneNumberActivity()
        }
    }

    internal fun handleSaveState(gender: UserProfileViewModel.GenderState) {
        // GenderState has two sealed branches, update progress and change state, each rendered by
        // its own method.
        when (gender) {
            is UserProfileViewModel.GenderState.GenderUpdate -> {
                renderUploadState(gender)
            }
            is UserProfileViewModel.GenderState.GenderChangeState -> renderSavingState(gender)
        }
    }

    internal fun handleProfileUpdate(user: UserUIModel) {
        // Every delivered user rebinds the whole screen, including the birthday click listener.
        bindProfile(user)
    }

    companion object {
        // Latest accepted birthday: 5096 days (about 14 years) before now.
        private val maxBirthdayMillis = System.currentTimeMillis() - 440294400000L
    }
}
