package com.jalverex.fever.plans.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.jalverex.fever.R;

/**
 * Base for frameless popup dialogs that can also receive new intents.
 */
public abstract class PopupDialogFragment extends DialogFragment {

    public void onNewIntent(Intent intent) {
    }

    /** The dialog this fragment shows; it exists once the fragment's layout inflater was asked for. */
    public Dialog getPopupDialog() {
        return requireDialog();
    }

    /** Closes the popup, also after the activity saved its state. */
    public void dismissPopup() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without a dialog, the fragment is shown embedded instead
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built to apply the frameless style and theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PopupDialogTheme);
        setCancelable(true);
    }

}
