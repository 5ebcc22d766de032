/*
 * Binds the views of the referral voucher activity layout to typed fields. The inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up each required
 * child by id and fails fast if any is absent. Callers reach the whole tree through getRoot and
 * the four children through the public fields, all set once in the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.EmptyCaseView;
import com.jalverex.shared_ui.common.view.LoaderView;

public final class ActivityReferralVoucherBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyCaseView ecOverlay;

  /**
   * This id comes from another library's resource class rather than this app's, so the layout must
   * use that exact id for the lookup to succeed.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReferralVoucherBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyCaseView ecOverlay, @NonNull FrameLayout fragmentContainer,
      @NonNull LoaderView loaderView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ecOverlay = ecOverlay;
    this.fragmentContainer = fragmentContainer;
    this.loaderView = loaderView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached; the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching, so the parent only supplies layout
    // params. The addView below does the attaching, and bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_referral_voucher, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings({"MissingPermission", "UsingDefaultJdkLocale"})
  public static ActivityReferralVoucherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each lookup stores its id before searching, so on a break id names exactly the first view
    // not found. Views are checked in this fixed order, and later ones are not searched.
    missingId: {
      id = R.id.ec_overlay;
      EmptyCaseView ecOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ecOverlay == null) {
        break missingId;
      }

      id = com.zendesk.sdk.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityReferralVoucherBinding((CoordinatorLayout) rootView, ecOverlay,
          fragmentContainer, loaderView, toolbar);
    }
    // Reached only through a break. The resource name of the failing id, in package:type/entry
    // form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
