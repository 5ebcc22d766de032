/*
 * Shows a popup with a green or red icon and a message. Two seconds after the icon starts zooming
 * in, it either reports success to a listener or closes itself on failure. Call setResultInfo
 * before the view is created, because onCreateView reads success and message only once; the
 * listener, by contrast, is read when the delay ends.
 */
package com.jalverex.fever.plans.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalverex.fever.R;

public class ActionResultDialogFragment extends PopupDialogFragment {

    private ImageView icon;
    private TextView messageView;
    private boolean success;
    private String message;
    private ActionResultListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so it overrides the parent's setCancelable(true); back
        // presses and outside taps do not close this popup.
        setCancelable(false); // Prevent dismissing by clicking
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Gives the window a transparent background so only the inflated layout is visible, not
        // the dialog's own window color.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.fragment_dialog_action_result, container, false);

        icon = v.findViewById(R.id.ivSuccessErrorIcon);
        messageView = v.findViewById(R.id.tvInfoMessage);

        // success defaults to false, so without setResultInfo the popup shows the failure style.
        if (success) {
            icon.setBackgroundResource(R.drawable.circle_green);
            icon.setImageResource(2131231374);
        } else {
            icon.setBackgroundResource(R.drawable.circle_red_ripple);
            icon.setImageResource(2131231403);
        }
        messageView.setText(message);

        startIconAnimation();
        return v;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Zooms the icon in; after two seconds notifies the listener on success,
     * or dismisses the dialog on failure.
     */
    private void startIconAnimation() {
        Animation growingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        icon.setVisibility(View.VISIBLE);
        icon.startAnimation(growingAnimation);

        // The Handler binds to the calling thread's Looper, here the main thread, so run executes
        // on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // On success the popup is not dismissed here; closing it is left to the listener,
                // and with no listener set it stays open.
                if (success) {
                    if (listener != null) {
                        listener.onFinished();
                    }
                } else if (isAdded() && getActivity() != null) {
                    dismiss();
                }
            }
        }, 2000);
    }

    public interface ActionResultListener {
        void onFinished();
    }

    /**
     * Must be called before onCreateView, because later changes do not update an already built
     * view.
     */
    public void setResultInfo(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public void setListener(ActionResultListener listener) {
        this.listener = listener;
    }
}
