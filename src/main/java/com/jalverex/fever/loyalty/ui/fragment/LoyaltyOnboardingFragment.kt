/*
 * Shows loyalty onboarding as a cancelable, frameless dialog with a transparent window, and
 * reports its display and taps to analytics. Learn more opens an about web page and then closes
 * the dialog, while the close image and the back button are both tracked as a skip. Each of these
 * three exits runs dismissWithCallback, which sets the loyalty repository's enrolled flag to
 * false, notifies the optional listener, and dismisses. The listener lives in a plain field, so a
 * recreated instance starts without one.
 */
package com.jalverex.fever.loyalty.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import analytics.SourceName
import androidx.fragment.app.DialogFragment
import com.jalverex.fever.R
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import component.AppComponent
import app.extensions.fragmentViewBinding
import org.koin.android.ext.android.inject
import app.binding.RelativeHeaderBinding as FragmentLoyaltyOnboardingBinding
import app.tracking.events.AnalyticsEvent

class LoyaltyOnboardingFragment : DialogFragment() {

    private val binding by fragmentViewBinding(FragmentLoyaltyOnboardingBinding::inflate)

    val tracker by inject<AnalyticsTracker>()

    /**
     * When this is null, closing only dismisses the dialog.
     */
    private var dismissListener: DismissListener? = null

    interface DismissListener {
        fun onDismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.PopupDialogTheme)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // For a DialogFragment the dialog is created before onCreateView, so its window can be
        // styled here.
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackAction(AnalyticsEvent.LoyaltyOnboardingView)
        binding.actionButton.setOnClickListener { onLearnMoreClicked(it) }
        binding.firstImage.setOnClickListener { onCloseClicked(it) }
    }

    private fun onLearnMoreClicked(v: View) {
        tracker.trackAction(AnalyticsEvent.TapShowLoyaltyOnboarding)
        // The source name marks the onboarding as where the info view was opened from.
        tracker.trackAction(AnalyticsEvent.ShowLoyaltyInfoView(SourceName.SOURCE_LOYALTY_ONBOARDING.sourceName))
        openAboutUrl()
        dismissWithCallback()
    }

    private fun openAboutUrl() {
        activity?.let {
            // The web page opens with the about string as its second argument; if there is no
            // activity, nothing opens.
            DynamicWebViewActivity.start(it, getString(R.string.loyalty__info__url), activity?.getString(R.string.purchased_tickets__loyalty__about_fever_club))
        }
    }

    private fun onCloseClicked(v: View) {
        tracker.trackAction(AnalyticsEvent.TapSkipLoyaltyOnboarding)
        dismissWithCallback()
    }

    private fun dismissWithCallback() {
        // The flag is set to false on the learn more path as well, before the listener runs.
        AppComponent.get().provideLoyaltyRepository().setEnrolled(false)
        dismissListener?.onDismiss()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        // Without an activity, the default dialog is used and back presses get no tracking
        // override.
        return if (activity != null) {
            object : Dialog(activity, theme) {
                // Going back is tracked and handled like skipping the onboarding
                override fun onBackPressed() {
                    tracker.trackAction(AnalyticsEvent.TapSkipLoyaltyOnboarding)
                    dismissWithCallback()
                }
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }
}
