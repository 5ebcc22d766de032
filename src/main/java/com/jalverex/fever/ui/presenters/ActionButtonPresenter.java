package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.jalverex.fever.R;

/**
 * Wraps a primary button that every bound layout must have and a secondary button that a layout
 * may leave out. Call bindViews before any setter, or the fields are still null.
 */
public class ActionButtonPresenter {

    @InjectView(R.id.bt_primary_action)
    Button                btPrimary;
    /**
     * Optional, so this field stays null when the layout has no such view. Every secondary setter
     * checks for null first.
     */
    @InjectView(R.id.bt_secondary_action) @Optional
    Button                btSecondary;

    public final void bindViews(View root) {
        //Bind fields
        ButterKnife.inject(this, root);
    }

    /**
     * Allows to set the listener for the primary button action
     * 
     * @param listener
     */
    public final void setPrimaryClickListener(OnClickListener listener) {
        // The primary button is required at binding, so no null check is needed here after
        // bindViews.
        btPrimary.setOnClickListener(listener);
    }
    
    /**
     * Allows to set the enable status of the primary button
     * 
     * @param enabled
     */
    public final void setPrimaryEnabled(boolean enabled) {
        btPrimary.setEnabled(enabled);
    }
    
    
    /**
     * Allows to set the title for the primary button action
     * 
     * @param title
     */
    public final void setPrimaryText(String title) {
        btPrimary.setText(title);
    }
    
    /**
     * Allows to set the background for the primary button action
     * 
     * @param resourceId
     */
    public final void setPrimaryBackground(int resourceId) {
        btPrimary.setBackgroundResource(resourceId);
    }

    /**
     * Allows to set the listener for the secondary button action
     * 
     * @param listener
     */
    public final void setSecondaryClickListener(OnClickListener listener) {
        // With no secondary button in the layout, this call and the other secondary setters
        // quietly do nothing.
        if (btSecondary != null) {
            btSecondary.setOnClickListener(listener);
        }
    }
    
    /**
     * Allows to enable the secondary button action
     */
    public final void enableSecondary() {
        if (btSecondary != null) {
            btSecondary.setEnabled(true);
        }
    }
    
    /**
     * Allows to set the title for the secondary button action
     * 
     * @param title
     */
    public final void setSecondaryText(String title) {
        if (btSecondary != null) {
            btSecondary.setText(title);
        }
    }
    
    /**
     * Allows to set if the secondary button is visible or not
     * 
     * @param visible
     */
    public final void setSecondaryVisible(boolean visible) {
        if (btSecondary != null) {
            // GONE rather than INVISIBLE, so a hidden secondary button also gives up its layout
            // space.
            btSecondary.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enables or disables both buttons together, skipping the secondary one when the layout lacks
     * it.
     */
    public final void setAllEnabled(boolean enabled) {
        btPrimary.setEnabled(enabled);
        if (btSecondary != null) {
            btSecondary.setEnabled(enabled);
        }
    }
}
