package com.jalverex.fever.ui.presenters;

import android.widget.TextView;

import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

/**
 * Presenter controller for empty view screens
 */
public class EmptyViewPresenter extends LoadMorePresenter {

    /**
     * Declared in addition to the fields of the parent presenter. The layout must contain both
     * sets of ids.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_message)
    TextView tvMessage;

    /**
     * Constructor
     * 
     * @param animationUtils
     * @param newTypefaceManager
     */
    @Inject
    public EmptyViewPresenter(AnimationUtils animationUtils,
                              TypefaceManager newTypefaceManager) {
        // The parent constructor stores both helpers, which the parent's bindViews needs.
        super(animationUtils, newTypefaceManager);
    }

    /**
     * Allow to set all the content of the presenter
     */
    public final void showEmptyState(String title, String message, String retryText) {
        //Set the retry button text
        super.setRetryText(retryText);

        //Set the text in the TextViews
        tvTitle.setText(title);
        // Call only after bindViews, since the retry button and both text views are null until
        // then.
        tvMessage.setText(message);
    }
}
