/*
 * Configurable single-field input popup. onNewIntent reads the title, header, note, button, hint,
 * input type, initial text and an optional regex from an intent, and keeps the intent. On restore,
 * onCreateView replays a saved intent; then bindViews wires the confirm button and validation, and
 * applyData fills the views. Confirm passes the raw text to the listener without dismissing, while
 * close dismisses and reports onCancel. An error set with setPendingError is shown on the input
 * layout once the views exist, then cleared.
 */
package com.jalverex.fever.util.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import callbacks.SurveyActionListener;

import java.util.Objects;
import java.util.regex.Pattern;

public class DialogInputFragment extends PopupDialogFragment {

    private int titleResId;

    private int buttonResId;
    private String headerText;
    private int noteResId;

    private int inputType;

    private SurveyActionListener listener;

    private int hintResId;
    private String hintText;

    private String initialText;

    LinearLayout containerLayout;
    TextView titleView;
    TextView headerView;
    TextInputLayout inputLayout;
    EditText inputEditText;
    TextView noteView;
    Button confirmButton;
    ImageButton closeButton;
    /**
     * Error text waiting for the input layout; showPendingError consumes it, so it appears once.
     */
    private String pendingError;
    private Pattern validationPattern;
    /**
     * The configuring intent, kept so it can be saved in onSaveInstanceState and replayed after
     * recreation.
     */
    private Intent dataIntent;

    private void bindViews(View root) {
        this.containerLayout = root.findViewById(R.id.llContainerLayout);
        this.titleView = root.findViewById(R.id.tvDialogTitle);
        this.headerView = root.findViewById(R.id.tvHeaderText);
        this.noteView = root.findViewById(R.id.tvNoteText);
        this.inputLayout = root.findViewById(R.id.ilInputDialog);
        this.inputEditText = root.findViewById(R.id.etInputDialog);
        this.closeButton = root.findViewById(R.id.ibCloseButton);

        this.confirmButton = root.findViewById(R.id.btDialogAction);
        // Starts disabled; without a pattern it is re-enabled below, and with one it waits for the
        // watcher.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm(inputEditText.getText().toString());
                }
            }
        });

        // The pattern must already be set by onNewIntent before the views are bound, or no
        // validation is attached. On restore, onCreateView replays the saved intent first.
        if (this.validationPattern != null) {
            // The watcher is attached before applyData sets the initial text, so that setText runs
            // it and a matching prefilled value enables confirm at once.
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // this is meant to be empty
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // this is meant to be empty
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String input = s.toString();
                    // matches() needs the whole input to fit: with pattern [0-9]{4}, "1234"
                    // enables confirm, but "12345" or "" disables it.
                    if (validationPattern.matcher(input).matches()) {
                        confirmButton.setEnabled(true);
                    } else {
                        confirmButton.setEnabled(false);
                    }
                }
            });
        } else {
            confirmButton.setEnabled(true);
        }
    }

    private void applyData() {
        this.titleView.setText(titleResId);
        if (!TextUtils.isEmpty(headerText)) {
            this.headerView.setVisibility(View.VISIBLE);
            this.headerView.setText(headerText);
        } else {
            this.headerView.setVisibility(View.GONE);
        }
        // A zero note id leaves the note view at its layout visibility; it is not hidden here.
        if (noteResId != 0) {
            this.noteView.setVisibility(View.VISIBLE);
            this.noteView.setText(noteResId);
        }
        this.confirmButton.setText(buttonResId);

        // A hint resource wins over hint text; with neither, the hint is cleared.
        if (hintResId != 0) {
            inputLayout.setHint(getResources().getString(hintResId));
        } else {
            inputLayout.setHint(hintText);
        }

        inputLayout.setEnabled(true);

        this.inputEditText.setInputType(inputType);
        // Null initial text becomes an empty string.
        this.inputEditText.setText((initialText != null && !initialText.isEmpty()) ? initialText : "");

        // Shows any error set before the views existed.
        this.showPendingError();

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resizes the popup window when the soft keyboard opens, so the field and button can stay
        // visible.
        getPopupDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* before the view is created set the window background as transparent */
        Dialog dialog = getPopupDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View dialogView = inflater.inflate(R.layout.fragment_dialog_input, container, false);

        // State saved by onSaveInstanceState is replayed through onNewIntent before binding, since
        // bindViews reads the pattern and applyData reads the other fields.
        if (savedInstanceState != null && savedInstanceState.containsKey("sis:data_bundle")) {
            this.dataIntent = savedInstanceState.getParcelable("sis:data_bundle");
            this.onNewIntent(this.dataIntent);
        }

        bindViews(dialogView);
        applyData();
        return dialogView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when onNewIntent never ran.
        if (this.dataIntent != null) {
            outState.putParcelable("sis:data_bundle", this.dataIntent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.dataIntent = intent;
        this.titleResId = intent.getIntExtra("title_data", 0);
        this.headerText = intent.getStringExtra("header_text_data");
        this.noteResId = intent.getIntExtra("NOTE_text_data", 0);
        this.buttonResId = intent.getIntExtra("button_data", 0);
        this.hintResId = intent.getIntExtra("hint_data", 0);
        this.hintText = intent.getStringExtra("hint_text");
        this.inputType = intent.getIntExtra("input_data", 0);
        this.initialText = intent.getStringExtra("text_data");

        // Compiled only when the extra exists; requireNonNull throws if the key is present with a
        // null value, and an invalid expression fails in Pattern.compile.
        if (intent.hasExtra("validation_regex")) {
            this.validationPattern = Pattern.compile(Objects.requireNonNull(intent.getStringExtra("validation_regex")));
        }
    }

    public void setListener(SurveyActionListener listener) {
        this.listener = listener;
    }

    public void setPendingError(String pendingError) {
        this.pendingError = pendingError;
    }

    public void showPendingError() {
        // Without a bound input layout, the error stays pending for a later call; an empty string
        // is never shown.
        if (this.inputLayout != null && this.pendingError != null && !this.pendingError.isEmpty()) {
            this.inputLayout.setEnabled(true);
            this.inputLayout.setError(this.pendingError);
            this.pendingError = null;
        }
    }

    /**
     * Each theme carries a fixed int value, LIGHT 1 and DARK 2.
     */
    public enum Theme {
        LIGHT(1),
        DARK(2);

        private final int value;

        Theme(int value) {
            this.value = value;
        }
    }

}
