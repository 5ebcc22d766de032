/*
 * Wraps the fragment_about_the_venue layout so callers reach its header, pager, tab indicator,
 * description and title through typed fields instead of repeated lookups. inflate builds the view
 * tree and hands it to bind, which resolves every child once and throws if any is absent. getRoot
 * exposes the ConstraintLayout that holds them. All references are fixed at construction, so a
 * binding stays tied to the one tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.FeverHtmlTextView;
import com.jalverex.shared_ui.common.view.HeaderIconTitleView;
import com.google.android.material.tabs.TabLayout;

public final class AboutTheVenueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final HeaderIconTitleView headerView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabIndicator;

  @NonNull
  public final FeverHtmlTextView venueDescription;

  @NonNull
  public final TextView venueTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found; the fields are
   * stored without further checks.
   */
  private AboutTheVenueBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderIconTitleView headerView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabIndicator, @NonNull FeverHtmlTextView venueDescription,
      @NonNull TextView venueTitle) {
    this.root = rootView;
    this.headerView = headerView;
    this.pager = pager;
    this.tabIndicator = tabIndicator;
    this.venueDescription = venueDescription;
    this.venueTitle = venueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutTheVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can derive layout params from
    // it without adding the view. Adding happens below only when asked, and parent must then be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_about_the_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutTheVenueBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the child that
    // was not found, for the message after the block.
    missingId: {
      id = R.id.hitv_header;
      HeaderIconTitleView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tlCircleIndicator;
      TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_venue_description;
      FeverHtmlTextView venueDescription = ViewBindings.findChildViewById(rootView, id);
      if (venueDescription == null) {
        break missingId;
      }

      id = R.id.tv_venue_title;
      TextView venueTitle = ViewBindings.findChildViewById(rootView, id);
      if (venueTitle == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here even when all five children exist.
      return new AboutTheVenueBinding((ConstraintLayout) rootView, headerView, pager, tabIndicator,
          venueDescription, venueTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
