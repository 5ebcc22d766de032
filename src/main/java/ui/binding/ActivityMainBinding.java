/*
 * Builds a holder for the main activity layout with typed references to its bottom navigation, a
 * ComposeView, a loading spinner, two ToolTipViews and a ViewPager2. Either inflate overload flows
 * into bind, which looks up the six child views in a fixed order and stops at the first missing
 * one. The returned object is immutable, and its contentLayout field and getRoot return the same
 * RelativeLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalverex.fever.R;
import com.jalverex.fever.home.foryou.ui.view.ToolTipView;
import com.jalverex.fever.ui.view.FeverBottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FeverBottomNavigationView bottomNavigation;

  public final ComposeView prePermissionScreen;

  public final RelativeLayout contentLayout;

  public final ImageView loadingSpinner;

  public final ToolTipView collectionsToolTip;

  public final ToolTipView profileBottomBarToolTip;

  public final ViewPager2 homePager;

  private ActivityMainBinding(RelativeLayout rootView, FeverBottomNavigationView bottomNavigation,
      ComposeView prePermissionScreen, RelativeLayout contentLayout, ImageView loadingSpinner,
      ToolTipView collectionsToolTip, ToolTipView profileBottomBarToolTip, ViewPager2 homePager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.prePermissionScreen = prePermissionScreen;
    this.contentLayout = contentLayout;
    this.loadingSpinner = loadingSpinner;
    this.collectionsToolTip = collectionsToolTip;
    this.profileBottomBarToolTip = profileBottomBarToolTip;
    this.homePager = homePager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the returned root is detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Each lookup writes its ID to id first, so when a break leaves the labeled block, id holds
    // exactly the ID that was not found. For example, if bnvIconsFever resolves but
    // composePrePermissionScreen does not, the exception names the latter.
    int id;
    missingId: {
      id = R.id.bnvIconsFever;
      FeverBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.composePrePermissionScreen;
      ComposeView prePermissionScreen = ViewBindings.findChildViewById(rootView, id);
      if (prePermissionScreen == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.ivLoadingSpinner;
      ImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.tTCollections;
      ToolTipView collectionsToolTip = ViewBindings.findChildViewById(rootView, id);
      if (collectionsToolTip == null) {
        break missingId;
      }

      id = R.id.tTProfileBottomBar;
      ToolTipView profileBottomBarToolTip = ViewBindings.findChildViewById(rootView, id);
      if (profileBottomBarToolTip == null) {
        break missingId;
      }

      id = R.id.vpHomePager;
      ViewPager2 homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      // The earlier contentLayout cast already throws ClassCastException for a root of any other
      // type, so this cast cannot fail here and both fields refer to one object.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation,
          prePermissionScreen, contentLayout, loadingSpinner, collectionsToolTip,
          profileBottomBarToolTip, homePager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
