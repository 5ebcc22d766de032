/*
 * Popup survey shown when deleting an account, with two checkboxes, a free-text field, a footer
 * naming the signed-in user's email, and submit and secondary buttons. onNewIntent must run before
 * the view is created so the title resource is known. setListener must also be called first, since
 * setupTitle skips the title and close handler when there is no listener. Checkbox clicks and text
 * edits enable submit whenever any input exists. Submit formats the answers into one message for
 * listener.onConfirm, the secondary button reports onCancel, and both dismiss the popup first.
 */
package com.jalverex.fever.util.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import component.AppComponent;

import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment;

import callbacks.SurveyActionListener;

public class DeleteAccountSurveyDialog extends PopupDialogFragment {

    private int titleResId;
    private int infoTitleResId;

    /**
     * Receives the outcome; both button handlers call it without a null check, so it has to be set
     * before either button is clicked.
     */
    private SurveyActionListener listener;

    private TextView titleView;
    private TextView infoTitleView;

    private ImageButton closeButton;
    private EditText tellUsMoreEditText;
    private Button submitButton;
    private CheckBox option1CheckBox;
    private CheckBox option2CheckBox;
    private TextView secondaryActionButton;

    /**
     * True if either checkbox is ticked or the text field holds at least one character; whitespace
     * alone counts as input.
     */
    private boolean hasAnyInput() {
        return (option1CheckBox.isChecked()
                || option2CheckBox.isChecked()
                || !tellUsMoreEditText.getText().toString().isEmpty());
    }

    private void bindViews(View root) {
        this.titleView = root.findViewById(R.id.tvDialogTitle);
        this.infoTitleView = root.findViewById(R.id.tvInfoTitle);
        this.closeButton = root.findViewById(R.id.ibCloseButton);
        this.tellUsMoreEditText = root.findViewById(R.id.etTellUsMore);
        this.submitButton = root.findViewById(R.id.btDialogAction);
        this.option1CheckBox = root.findViewById(R.id.cbOption1);
        this.option2CheckBox = root.findViewById(R.id.cbOption2);
        this.secondaryActionButton = root.findViewById(R.id.btDialogSecundaryAction);

        TextView infoTitle = root.findViewById(R.id.tvInfo);
        // The footer string is formatted with the current user's email from session preferences,
        // so a signed-in user is assumed when the view is built.
        final String ifyMessage = getString(R.string.dialog__delete_account__footer__android, AppComponent.get().sessionPreferences().getCurrentUser().getEmail());
        infoTitle.setText(ifyMessage);

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the listener is told, and the message is built
                // from the labels of the ticked checkboxes only.
                dismissPopup();
                // Unticked options still fill their slot with an empty string, so argument
                // positions stay fixed: option 1 ticked, option 2 not, text "too slow" gives
                // (label1, "", "too slow").
                String contactMessage = getString(
                        R.string.user_settings_delete_account,
                        option1CheckBox.isChecked() ? option1CheckBox.getText().toString() : "",
                        option2CheckBox.isChecked() ? option2CheckBox.getText().toString() : "",
                        tellUsMoreEditText.getText().toString()
                );

                DeleteAccountSurveyDialog.this.listener.onConfirm(contactMessage);
            }
        });

        this.secondaryActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
                DeleteAccountSurveyDialog.this.listener.onCancel();
            }
        });

        this.option1CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSubmitState();
            }
        });

        this.option2CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSubmitState();
            }
        });

        // Only onTextChanged acts, re-checking input on each edit, so clearing the text disables
        // submit when no box is ticked.
        this.tellUsMoreEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                submitButton.setEnabled(hasAnyInput());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setupTitle() {
        // With a zero title or no listener, neither the title text nor the close click handler is
        // set.
        if (titleResId != 0 && this.listener != null) {
            this.titleView.setText(titleResId);
                this.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopup();
                    }
                });
            }
    }

    private void updateSubmitState() {
        submitButton.setEnabled(hasAnyInput());
    }

    public void setListener(SurveyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* before the view is created set the window background as transparent */
        Dialog dialog = getPopupDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated without attaching to the container; the popup hosts the returned view.
        View dialogView = inflater.inflate(R.layout.fragment_dialog_delete_account_survey, container, false);
        bindViews(dialogView);
        setupTitle();
        return dialogView;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Missing extras read as 0, which setupTitle treats as no title.
        this.titleResId = intent.getIntExtra("title_data", 0);
        this.infoTitleResId = intent.getIntExtra("info_title_data", 0);
    }


}
