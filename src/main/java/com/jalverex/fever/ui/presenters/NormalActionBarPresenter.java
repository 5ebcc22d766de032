package com.jalverex.fever.ui.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarView;
import com.jalverex.fever.utils.TypefaceManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter controller for the default view of the ActionBar
 */
public class NormalActionBarPresenter implements NormalActionBarView {

    @InjectView(R.id.iv_drawer_indicator)
    ImageView                      ivDrawerIndicator;
    @InjectView(R.id.iv_app_icon)
    ImageView                      ivIcon;
    @InjectView(R.id.tv_title)
    TextView                       tvTitle;
    @InjectView(R.id.ll_actions)
    LinearLayout                   llActions;
    
    final TypefaceManager          typefaceManager;
    /**
     * Keyed by drawable resource id, which is also used as the id of the action view. Each
     * resource is added at most once.
     */
    final Map<Integer, ActionItem> actionsById = new HashMap<Integer, ActionItem>();
    
    /**
     * Constructor
     */
    @Inject
    public NormalActionBarPresenter(TypefaceManager newTypefaceManager) {
        typefaceManager = newTypefaceManager;
    }

    @Override
    public final void bindViews(View rootView) {
        //Bind fields
        ButterKnife.inject(this, rootView);
        tvTitle.setTypeface(typefaceManager.getPrimaryTypeface());
        // clearActions removes all views as well, so this earlier call is repeated.
        llActions.removeAllViews();
        clearActions();
    }
    
    /**
     * Allows to add an action item if possible. In the case that is not possible, it show the Overflow menu.
     * 
     * @param context
     * @param actionItem
     */
    @Override
    public final void addAction(Context context, ActionItem actionItem) {
        //Do not add duplicated actions
        if (actionsById.containsKey(actionItem.resourceId)) {
            return;
        }

        //Add the action item and check to show it or the overflow item
        actionsById.put(actionItem.resourceId, actionItem);
        // When two views already exist, the one at index 1 becomes an overflow icon. Every later
        // action is recorded in the map and reached through the overflow listener. For example,
        // the third action turns the second slot into overflow.
        if (llActions.getChildCount() == 2) {
            llActions.removeViewAt(1);
            llActions.addView(createActionView(context, android.R.drawable.ic_menu_more, new OverflowClickListener(this, context)));
        } else {
            // If a view with this id is already in the bar, only its listener is changed and no
            // second view is added.
            if (llActions.findViewById(actionItem.resourceId) == null) {
                llActions.addView(createActionView(context, actionItem.resourceId, actionItem.clickListener));
            } else {
                llActions.findViewById(actionItem.resourceId).setOnClickListener(actionItem.clickListener);
            }
        }
    }
    
    /**
     * Creates an Action ImageView
     */
    static private ImageView createActionView(Context context, int menuItemId, OnClickListener clickListener) {
        ImageView imageView = new ImageView(context);
        // The resource id doubles as the view id, which allows the findViewById lookup in
        // addAction.
        imageView.setId(menuItemId);
        imageView.setImageResource(menuItemId);
        // Width equals the action bar height dimension, which makes square slots, and height fills
        // the parent.
        imageView.setLayoutParams(new LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.fever_action_bar_height), LayoutParams.FILL_PARENT));
        imageView.setOnClickListener(clickListener);
        imageView.setScaleType(ScaleType.CENTER);
        return imageView;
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
    
    @Override
    public final void setFormattedTitle(Resources resources, int titleWithNameResourceId, int titleWithOutNameResourceId, UserPreferences prefs) {
        final String name = prefs.getUserName();
        
        //If the name is empty or null, set without the name.
        String completeTitle = null;
        // The name string must not be empty as well as not null. When it is, the title falls back
        // to the version without the name.
        if (name != null && !name.isEmpty()) {
            // The with-name resource takes the name as a format argument.
            completeTitle = resources.getString(titleWithNameResourceId, prefs.getUserName());
        }
        
        //Fall back to the title without the name
        if (completeTitle == null) {
            completeTitle = resources.getString(titleWithOutNameResourceId);
        }
        
        setTitle(completeTitle);
    }

    /**
     * Allows to clear the menu actions
     */
    @Override
    public final void clearActions() {
        // The view list and the map are cleared together, so a resource removed here can be added
        // again.
        llActions.removeAllViews();
        actionsById.clear();
    }
}
