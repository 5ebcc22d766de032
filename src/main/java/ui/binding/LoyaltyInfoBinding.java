/*
 * Binds the loyalty information fragment layout to seven typed child references under a
 * RelativeLayout root. inflate produces the view tree unattached, adds it to the parent when
 * asked, and passes it to bind, which looks up every child in a fixed order. All seven are
 * required: the first one not found ends binding with a NullPointerException carrying its resource
 * name, so a returned binding has no null fields. Each lookup's result is cast to the declared
 * type, so a layout using a different view class fails with ClassCastException instead.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.loyalty.ui.view.LoyaltyPointsInfoView;
import com.jalverex.fever.util.views.SectionView;
import com.jalverex.shared_ui.common.view.EmptyCaseView;

public final class LoyaltyInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ConstraintLayout clLoyalty;

  public final EmptyCaseView ecOverlay;

  public final ImageView ivLoadingSpinner;

  /**
   * svLoyaltyFaq and svLoyaltyInstructions share the SectionView type, so swapping their
   * constructor arguments would still compile but would leave each field holding the other view.
   */
  public final SectionView svLoyaltyFaq;

  public final SectionView svLoyaltyInstructions;

  public final AppCompatTextView tvSectionTitle;

  public final LoyaltyPointsInfoView viewLoyaltyPointsInfo;

  private LoyaltyInfoBinding(RelativeLayout rootView, ConstraintLayout clLoyalty,
      EmptyCaseView ecOverlay, ImageView ivLoadingSpinner, SectionView svLoyaltyFaq,
      SectionView svLoyaltyInstructions, AppCompatTextView tvSectionTitle,
      LoyaltyPointsInfoView viewLoyaltyPointsInfo) {
    this.rootView = rootView;
    this.clLoyalty = clLoyalty;
    this.ecOverlay = ecOverlay;
    this.ivLoadingSpinner = ivLoadingSpinner;
    this.svLoyaltyFaq = svLoyaltyFaq;
    this.svLoyaltyInstructions = svLoyaltyInstructions;
    this.tvSectionTitle = tvSectionTitle;
    this.viewLoyaltyPointsInfo = viewLoyaltyPointsInfo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false so the returned view is always the fragment root; when
   * attachToParent is true, parent must be non-null or addView throws.
   */
  public static LoyaltyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names follow the ID spelling except viewLoyaltyPointsInfo, which is looked up as
   * viewloyaltyPointsInfo with a lowercase l; renaming either side needs the matching edit here.
   */
  public static LoyaltyInfoBinding bind(View rootView) {
    int id;
    // On a break, id still holds the ID of the lookup that failed, and that is the name the error
    // message reports.
    missingId: {
      id = R.id.clLoyalty;
      ConstraintLayout clLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (clLoyalty == null) {
        break missingId;
      }

      id = R.id.ecOverlay;
      EmptyCaseView ecOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ecOverlay == null) {
        break missingId;
      }

      id = R.id.ivLoadingSpinner;
      ImageView ivLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.svLoyaltyFaq;
      SectionView svLoyaltyFaq = ViewBindings.findChildViewById(rootView, id);
      if (svLoyaltyFaq == null) {
        break missingId;
      }

      id = R.id.svLoyaltyInstructions;
      SectionView svLoyaltyInstructions = ViewBindings.findChildViewById(rootView, id);
      if (svLoyaltyInstructions == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      AppCompatTextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.viewloyaltyPointsInfo;
      LoyaltyPointsInfoView viewLoyaltyPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewLoyaltyPointsInfo == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new LoyaltyInfoBinding((RelativeLayout) rootView, clLoyalty, ecOverlay,
          ivLoadingSpinner, svLoyaltyFaq, svLoyaltyInstructions, tvSectionTitle,
          viewLoyaltyPointsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
