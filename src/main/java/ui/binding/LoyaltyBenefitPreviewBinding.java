/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller. It
 * exposes cash and points Groups, a ShimmerFrameLayout, a header Barrier, two icons, a
 * ConstraintLayout container and five AppCompatTextViews. inflate here always attaches, and bind
 * then treats the parent itself as the root, so getRoot returns the caller's own ViewGroup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalverex.fever.R;

public final class LoyaltyBenefitPreviewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a view from
   * this layout, and bind never casts it.
   */
  private final View rootView;

  public final Group cashViewGroup;

  /**
   * A ShimmerFrameLayout draws an animated shimmer over its children; it is bound like any other
   * child, and this binding neither starts nor stops it.
   */
  public final ShimmerFrameLayout lazyLoader;

  public final Barrier headerBarrier;

  public final ImageView feverClubIcon;

  public final ImageView levelIcon;

  public final ConstraintLayout loyaltyContainer;

  public final Group pointsViewGroup;

  public final AppCompatTextView actualPoints;

  public final AppCompatTextView cashBack;

  public final AppCompatTextView description;

  public final AppCompatTextView pointsDescription;

  public final AppCompatTextView title;

  private LoyaltyBenefitPreviewBinding(View rootView, Group cashViewGroup,
      ShimmerFrameLayout lazyLoader, Barrier headerBarrier, ImageView feverClubIcon,
      ImageView levelIcon, ConstraintLayout loyaltyContainer, Group pointsViewGroup,
      AppCompatTextView actualPoints, AppCompatTextView cashBack, AppCompatTextView description,
      AppCompatTextView pointsDescription, AppCompatTextView title) {
    this.rootView = rootView;
    this.cashViewGroup = cashViewGroup;
    this.lazyLoader = lazyLoader;
    this.headerBarrier = headerBarrier;
    this.feverClubIcon = feverClubIcon;
    this.levelIcon = levelIcon;
    this.loyaltyContainer = loyaltyContainer;
    this.pointsViewGroup = pointsViewGroup;
    this.actualPoints = actualPoints;
    this.cashBack = cashBack;
    this.description = description;
    this.pointsDescription = pointsDescription;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoyaltyBenefitPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent is required because the two-argument inflate attaches the inflated views to it
    // and bind then searches it, so a null parent is rejected up front with a
    // NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the result. Its return
    // value is ignored because the lookups below search the parent, which now contains the new
    // views.
    inflater.inflate(R.layout.view_loyalty_benefit_preview, parent);
    // Binding the parent means the lookups scan all of its children, so a view with one of these
    // IDs that the parent already held may be found instead of the newly inflated one.
    return bind(parent);
  }

  public static LoyaltyBenefitPreviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cashViewGroup;
      Group cashViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashViewGroup == null) {
        break missingId;
      }

      id = R.id.flLazyLoader;
      ShimmerFrameLayout lazyLoader = ViewBindings.findChildViewById(rootView, id);
      if (lazyLoader == null) {
        break missingId;
      }

      id = R.id.headerViews;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.ivFeverClub;
      ImageView feverClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (feverClubIcon == null) {
        break missingId;
      }

      id = R.id.ivLevelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.loyaltyContainer;
      ConstraintLayout loyaltyContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyContainer == null) {
        break missingId;
      }

      id = R.id.pointsViewGroup;
      Group pointsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (pointsViewGroup == null) {
        break missingId;
      }

      id = R.id.tvActualPoints;
      AppCompatTextView actualPoints = ViewBindings.findChildViewById(rootView, id);
      if (actualPoints == null) {
        break missingId;
      }

      id = R.id.tvCashBack;
      AppCompatTextView cashBack = ViewBindings.findChildViewById(rootView, id);
      if (cashBack == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvPointsDescription;
      AppCompatTextView pointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (pointsDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is needed here, so any View type passed as root is accepted as long as all twelve
      // children are found.
      return new LoyaltyBenefitPreviewBinding(rootView, cashViewGroup, lazyLoader, headerBarrier,
          feverClubIcon, levelIcon, loyaltyContainer, pointsViewGroup, actualPoints, cashBack,
          description, pointsDescription, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
