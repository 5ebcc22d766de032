package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

/**
 * Action bar with a back icon, a title, and one action shown either as a text button or as an
 * image. Both action forms share one click listener.
 */
public class CenteredActionBarPresenter implements CenteredActionBarPresenterInterface {

    @InjectView(R.id.iv_back)
    ImageView                   ivBack;
    @InjectView(R.id.tv_primary)
    TextView                    tvTitle;
    @InjectView(R.id.bt_action)
    Button                      btAction;
    @InjectView(R.id.iv_action)
    ImageView                   ivAction;

    /**
     * Supplies the typefaces applied in bindViews. It is set only through the injected
     * constructor.
     */
    final TypefaceManager typefaceManager;

    /**
     * Constructor
     */
    @Inject
    public CenteredActionBarPresenter(TypefaceManager newTypefaceManager) {
        typefaceManager = newTypefaceManager;
    }

    @Override
    public final void bindViews(View root) {
        //Bind fields
        ButterKnife.inject(this, root);
        
        // Typefaces must be applied after injection, since the fields are null before it.
        btAction.setTypeface(typefaceManager.getSecondaryTypeface());
        tvTitle.setTypeface(typefaceManager.getPrimaryTypeface());
        
        //Hide the actions and remove their listeners
        btAction.setVisibility(View.GONE);
        // Clears listeners left from an earlier binding, so a reused bar starts with no live
        // action until setActionClickListener is called.
        btAction.setOnClickListener(null);
        ivAction.setVisibility(View.GONE);
        ivAction.setOnClickListener(null);
        
        //Reset the action button content to default
        btAction.setText("");
        // Passing 0 for every side removes any compound drawables from the button.
        btAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    
    /**
     * Allows to set the ActionBar title
     * 
     * @param title
     */
    @Override
    public final void setTitle(String title) {
        tvTitle.setText(title);
    }
    
    /**
     * Allows to set the action visibility
     * 
     * @param visibilityStatus
     */
    @Override
    public final void setActionVisibility(int visibilityStatus) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE. It affects only the
        // text button, not the image action.
        btAction.setVisibility(visibilityStatus);
    }
    
    
    /**
     * Allows to show a menu action image
     * 
     * @param resourceId
     */
    @Override
    public final void showActionImage(int resourceId) {
        // Shows the image action and hides the text button, so only one action form is on screen
        // at a time.
        ivAction.setImageResource(resourceId);
        btAction.setVisibility(View.GONE);
        ivAction.setVisibility(View.VISIBLE);
    }
    
    /**
     * Allows to set the action click event listener
     * 
     * @param clickListener
     */
    @Override
    public final void setActionClickListener(OnClickListener clickListener) {
        // The same listener goes on both action views, so the handler fires whichever form is
        // shown. Passing null clears both.
        btAction.setOnClickListener(clickListener);
        ivAction.setOnClickListener(clickListener);
    }

    /**
     * Allows to set the back event listener
     * 
     * @param backListener
     */
    @Override
    public final void setBackClickListener(OnClickListener backListener) {
        ivBack.setOnClickListener(backListener);
    }
}
