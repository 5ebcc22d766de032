/*
 * Shows a ticket's codes as swipeable pages with a tab indicator, along with the remaining ticket
 * count and the text of the selected code. onCreateView binds the views and calls
 * setMaxScreenBrightness, so showTicket may run only after it; the hosting activity calls
 * showTicket from its onCreate. Each page change updates the code text and sets the activity
 * result to RESULT_OK, with the page index under "qr_position".
 */
package com.jalverex.fever.home.profile.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import extensions.ViewPagerExtensions;
import app.tickets.TicketCodeAdapter;

import kotlin.Unit;

import component.AppComponent;

import com.jalverex.fever.R;
import com.jalverex.fever.data.model.ticket.Ticket;
import com.jalverex.shared_ui.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import experiments.plan.PlanFlagChecker;

public class QrFullScreenFragment extends BaseFragment {

    private ViewPager2 pager;
    private TabLayout indicator;
    private TextView availableCount;
    private TextView availableLabel;
    private TextView codeText;

    private final PlanFlagChecker planFlags = AppComponent.get().planFlagChecker();

    /**
     * Marks the window secure, which keeps the codes out of screenshots and recent-app previews.
     * This happens only when the plan id, as a string, is enabled in the flag checker.
     */
    private void applySecureFlag(@NonNull final Ticket ticket) {
        if (planFlags.isPlanEnabled(String.valueOf(ticket.getPlanId()))) {
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Page-change callback, where it is the page index and must be valid for getCodes. It returns
     * Unit because that is what the callback type requires.
     */
    private Unit onCodeSelected(@NonNull final Ticket ticket, @NonNull final Integer it) {
        codeText.setText(ticket.getCodes().get(it).getCode());
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("qr_position", it));
        return Unit.INSTANCE;
    }


    public void showTicket(@NonNull final Ticket ticket) {
        applySecureFlag(ticket);
        availableCount.setText(String.valueOf(ticket.getNumTicketsRemaining()));
        // The plural form follows the remaining count; for example, 1 picks the singular text and
        // 3 the plural.
        availableLabel.setText(getResources().getQuantityText(R.plurals.screen__ticket_detail__available_tickets__text, ticket.getNumTicketsRemaining()));

        pager.setAdapter(new TicketCodeAdapter(ticket));
        ViewPagerExtensions.attachTabLayout(pager, indicator, it -> onCodeSelected(ticket, it));

        // The starting position comes from the activity intent, with 0 if it is absent. It must
        // index an existing code, or get throws.
        final int qrPosition = requireActivity().getIntent().getIntExtra("qr_position", 0);
        codeText.setText(ticket.getCodes().get(qrPosition).getCode());
        pager.setCurrentItem(qrPosition);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setMaxScreenBrightness();

        final View root = inflater.inflate(R.layout.fragment_qr_full_screen, container, false);
        pager = root.findViewById(R.id.vpCodes);
        indicator = root.findViewById(R.id.tlCircleIndicator);
        availableCount = root.findViewById(R.id.tvTicketAvailable);
        availableLabel = root.findViewById(R.id.tvTicketAvailableLabel);
        codeText = root.findViewById(R.id.tvCode);
        return root;
    }
}
