/*
 * Wires the profile rows to the view model and turns the view model's navigation events into
 * activity launches. Clicks go to the view model, which answers through navigationEventsLiveData;
 * navigate then opens the matching screen. The header, city subtitle and loyalty row follow the
 * view model's live data while the view lives. Results from the legal settings and city screens
 * run the callbacks the parent set and then refresh the user.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ticket.detail.UserProfileViewModel
import app.ticket.detail.UserProfileViewModel.CityInfoState
import app.ticket.detail.UserProfileViewModel.LoyaltyState
import app.ticket.detail.UserProfileViewModel.NavigationEvent
import com.jalverex.fever.home.profile.ui.activity.PurchasedTicketsActivity
import com.jalverex.fever.loyalty.ui.activity.LoyaltyInfoActivity
import com.jalverex.fever.onboarding.ui.activity.CitySelectionActivity
import com.jalverex.fever.profile.ui.activity.UserLegalSettingsActivity
import com.jalverex.fever.vouchers.ui.activity.ReferralVoucherActivity
import com.jalverex.fever.vouchers.ui.activity.VouchersActivity
import com.jalverex.help.view.HelpActivity
import ui.binding.NewProfileBinding

/**
 * The profile tab's screen, which no file held: the signed-in user's header and the rows of
 * [NewProfileBinding], over [UserProfileViewModel]. The home fragment factory hands in the
 * callbacks for the legal settings and for a change of city; each runs when its screen returns.
 */
class MyProfileFragment : Fragment() {
    /**
     * Both callbacks are set from outside after construction and are not kept in any saved state,
     * so after the fragment is re-created they stay null until set again; each is invoked only
     * when non-null.
     */
    private var legalSettingsCallback: (() -> Unit)? = null
    private var citySelectionCallback: (() -> Unit)? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between a
     * view's destruction and the next creation.
     */
    private var binding: NewProfileBinding? = null
    /**
     * Created on first use; ViewModelProvider keeps one instance per fragment store, so the
     * factory runs only when none is stored yet, and the instance outlives re-creation of the
     * view.
     */
    private val viewModel: UserProfileViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = UserProfileViewModel() as T
        })[UserProfileViewModel::class.java]
    }

    fun setLegalSettingsCallback(callback: () -> Unit) { legalSettingsCallback = callback }

    fun setCitySelectionCallback(callback: (() -> Unit)?) { citySelectionCallback = callback }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NewProfileBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView sets binding before this runs.
        val b = binding!!
        b.profileHeader.setOnSettingsButtonClickListener(viewModel::onEditProfileClicked)
        // The city screen is started for a result through this fragment, so its result comes back
        // to onActivityResult under REQUEST_CITY.
        b.citySection.setOnClickListener { CitySelectionActivity.startForResult(requireActivity(), this, REQUEST_CITY) }
        b.helpSection.setOnClickListener { viewModel.onHelpClicked() }
        b.loyaltySection.setOnClickListener { viewModel.onSecondActionClicked() }
        b.purchasedSection.setOnClickListener { viewModel.onFourthActionClicked() }
        b.vouchersSection.setOnClickListener { viewModel.onFifthActionClicked() }
        b.shareSection.setOnClickListener { viewModel.onThirdActionClicked() }
        viewModel.userMainInfoLiveData.observe(viewLifecycleOwner) { b.profileHeader.setHeaderInfo(it.headerInfoUI) }
        viewModel.cityInfoLiveData.observe(viewLifecycleOwner) {
            // Any city state other than ShowCityInfoState sets the subtitle to null.
            b.citySection.subtitle = (it as? CityInfoState.ShowCityInfoState)?.cityName
        }
        viewModel.loyaltyStateLiveData.observe(viewLifecycleOwner) {
            b.loyaltySection.visibility = if (it == LoyaltyState.LoyaltyVisible) View.VISIBLE else View.GONE
        }
        // Navigates only when getContentIfNotHandled gives content; a null result does nothing.
        viewModel.navigationEventsLiveData.observe(viewLifecycleOwner) { it.getContentIfNotHandled()?.let(::navigate) }
        viewModel.refreshUser()
    }

    private fun navigate(event: NavigationEvent) {
        val activity = requireActivity()
        // Event types not listed here are ignored.
        when (event) {
            NavigationEvent.EditProfileClicked ->
                startActivityForResult(Intent(activity, UserLegalSettingsActivity::class.java), REQUEST_LEGAL_SETTINGS)
            is NavigationEvent.HelpClicked -> HelpActivity.start(activity, event.helpInfo)
            NavigationEvent.SecondActionClicked -> LoyaltyInfoActivity.start(activity)
            NavigationEvent.ThirdActionClicked -> PurchasedTicketsActivity.start(activity)
            NavigationEvent.FourthActionClicked -> ReferralVoucherActivity.launch(activity)
            NavigationEvent.FifthActionClicked -> VouchersActivity.launchDefault(activity)
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The legal settings callback runs for any result code, while the city callback needs
            // RESULT_OK; for example, a cancelled city pick leads only to the refresh below.
            requestCode == REQUEST_LEGAL_SETTINGS -> legalSettingsCallback?.invoke()
            requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK -> citySelectionCallback?.invoke()
        }
        // Runs after every result, including request codes this fragment did not start.
        viewModel.refreshUser()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        const val REQUEST_LEGAL_SETTINGS = 1
        const val REQUEST_CITY = 2
    }
}
