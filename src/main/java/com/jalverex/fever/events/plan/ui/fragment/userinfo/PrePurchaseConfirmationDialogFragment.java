/*
 * Shows a popup whose title, info text and button labels come from Intent extras, and reports
 * which control the user tapped. onNewIntent stores the extras in fields, and onCreateView later
 * writes them into the inflated views, so the intent has to arrive before the view is created. The
 * close icon reports to a CloseListener, while the positive and negative buttons report onConfirm
 * and onCancel to a ConfirmationListener.
 */
package com.jalverex.fever.events.plan.ui.fragment.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment;

public class PrePurchaseConfirmationDialogFragment extends PopupDialogFragment {

    /**
     * Extra names read by onNewIntent: the first three hold string resource ids, the last a plain
     * string.
     */
    private static final String TITLE_KEY = "title_data";
    private static final String BUTTON_POSITIVE_KEY = "button_positive_data";
    private static final String BUTTON_NEGATIVE_KEY = "button_negative_data";
    private static final String INFO_TEXT_KEY = "info_text_data";

    /**
     * Both listeners are optional; a click with no listener set only calls a3.
     */
    private ConfirmationListener confirmationListener;
    private CloseListener closeListener;

    private TextView titleView;
    private TextView infoTextView;
    private TextView negativeButton;
    private Button positiveButton;
    private ImageButton closeButton;

    private int titleRes;
    private int positiveTextRes;
    private int negativeTextRes;

    /**
     * Null when the intent lacks the extra, which setText shows as empty text.
     */
    private String infoText;

    private void bindViews(View root) {
        titleView = (TextView) root.findViewById(R.id.tvTitleDialog);
        infoTextView = (TextView) root.findViewById(R.id.tvTextDialog);

        closeButton = (ImageButton) root.findViewById(R.id.ibCloseButton);
        positiveButton = (Button) root.findViewById(R.id.btPositiveDialog);
        negativeButton = (TextView) root.findViewById(R.id.tvNegativeDialog);
    }

    private void bindData() {
        titleView.setText(titleRes);
        infoTextView.setText(infoText);

        positiveButton.setText(positiveTextRes);
        negativeButton.setText(negativeTextRes);

        // Closing goes to CloseListener rather than ConfirmationListener.onCancel, so a caller can
        // tell the close icon apart from the negative button.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a3();

                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a3();

                if (confirmationListener != null) {
                    confirmationListener.onConfirm();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a3();

                if (confirmationListener != null) {
                    confirmationListener.onCancel();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l3(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background leaves only the layout's own drawing visible around the
        // popup.
        e3().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.fragment_pre_purchase_confirmation_dialog, container, false);

        // bindViews must come first, since bindData writes into the views it finds.
        bindViews(root);
        bindData();

        return root;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A missing int extra yields 0 and a missing string yields null; nothing reaches the
        // screen until onCreateView runs.
        titleRes = intent.getIntExtra(TITLE_KEY, 0);
        positiveTextRes = intent.getIntExtra(BUTTON_POSITIVE_KEY, 0);
        negativeTextRes = intent.getIntExtra(BUTTON_NEGATIVE_KEY, 0);

        infoText = intent.getStringExtra(INFO_TEXT_KEY);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setConfirmationListener(ConfirmationListener confirmationListener) {
        this.confirmationListener = confirmationListener;
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ConfirmationListener {
        void onConfirm();
        void onCancel();
    }

}
