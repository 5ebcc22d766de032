/*
 * Builds the terms acceptance screen: a text with two tappable legal links and an accept button.
 * setupLegalLinks wraps the link text and two click handlers in GDPRTextAndLinks and hands them to
 * GdprTextHelper. Each handler tracks a tap and opens a web screen whose URL and title come from
 * string resources. Pressing accept tracks an agreements event with false, sets RESULT_OK on the
 * host activity and finishes it, the counterpart of the activity's up button, which answers with
 * RESULT_CANCELED.
 */
package com.jalverex.fever.termsandconditions.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import analytics.AnalyticsTracker;

import app.context.GDPRTextAndLinks;
import app.context.GdprTextHelper;

import app.tracking.events.AnalyticsEvent;

import kotlin.Lazy;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.base.BaseFragment;
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity;

import org.koin.java.KoinJavaComponent;

public class TermsAndConditionsFragment extends BaseFragment {

    private AppCompatTextView termsText;
    private Button acceptButton;
    private final Lazy<AnalyticsTracker> trackerLazy = KoinJavaComponent.inject(AnalyticsTracker.class);

    private void openTermsAndConditions(View v) {
        trackerLazy.getValue().trackAction(AnalyticsEvent.TapOnTermsAndConditions.INSTANCE);
        DynamicWebViewActivity.start(
                getActivity(),
                getString(R.string.gdpr__terms_and_conditions__url),
                getString(R.string.settings__preferences_legal__legal__terms_and_conditions)
        );
    }

    private void openPrivacyPolicy(View v) {
        trackerLazy.getValue().trackAction(AnalyticsEvent.PrivacyPolicyTap.INSTANCE);
        DynamicWebViewActivity.start(
                getActivity(),
                getString(R.string.gdpr__privacy_policy__url),
                getString(R.string.settings__preferences_legal__legal__privacy_policy)
        );
    }

    /**
     * Needs termsText to be set already, which is why onCreateView calls it only after the view
     * lookup.
     */
    public void setupLegalLinks() {
        View.OnClickListener clickTermsAndConditions = v -> openTermsAndConditions(v);
        View.OnClickListener clickPrivacyPolicy = v -> openPrivacyPolicy(v);

        final String textWithLinks = getString(R.string.gdpr__terms_and_data_policy__links__android);

        GDPRTextAndLinks gdpr =
                new GDPRTextAndLinks(
                        textWithLinks + " ",
                        clickTermsAndConditions,
                        clickPrivacyPolicy
                );

        GdprTextHelper.applyGdprText(termsText, gdpr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);

        termsText = v.findViewById(R.id.tvTermsAndPrivacy);
        acceptButton = v.findViewById(R.id.btTermsConditionsCta);

        setupLegalLinks();

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackerLazy.getValue().trackAction(new AnalyticsEvent.AgreementsEvent(false));
                // RESULT_OK is set before finish so the calling screen receives it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });

        // Runs on every onCreateView, so a recreated view records the view event again.
        trackerLazy.getValue().trackAction(AnalyticsEvent.AgreementsView.INSTANCE);

        return v;
    }
}
