/*
 * Holds direct references to the views of the user selection layout, so callers reach them without
 * looking them up again. inflate builds the layout from its resource, optionally adds it to a
 * parent and hands the root to bind; bind looks each child up by id once and stores it in a final
 * field. The binding keeps no state beyond those references.
 */
package com.jalverex.fever.feature.planview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.HeaderIconTitleView;

/**
 * ViewBinding for {@code fragment_user_selection.xml}: the session and place selectors' containers,
 * the session banners, the header and the add-ons section.
 */
public final class FragmentUserSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final HeaderIconTitleView hitvHeader;
  @NonNull
  public final FrameLayout headerContainer;
  @NonNull
  public final ComposeView composeTopSessionBanner;
  @NonNull
  public final FrameLayout sessionSelectorContainer;
  @NonNull
  public final ComposeView composeBottomSessionBanner;
  @NonNull
  public final FrameLayout tflAddOns;
  @NonNull
  public final ComposeView tcvAddOns;

  private FragmentUserSelectionBinding(@NonNull LinearLayout rootView, @NonNull HeaderIconTitleView hitvHeader,
      @NonNull FrameLayout headerContainer, @NonNull ComposeView composeTopSessionBanner,
      @NonNull FrameLayout sessionSelectorContainer, @NonNull ComposeView composeBottomSessionBanner,
      @NonNull FrameLayout tflAddOns, @NonNull ComposeView tcvAddOns) {
    this.rootView = rootView;
    this.hitvHeader = hitvHeader;
    this.headerContainer = headerContainer;
    this.composeTopSessionBanner = composeTopSessionBanner;
    this.sessionSelectorContainer = sessionSelectorContainer;
    this.composeBottomSessionBanner = composeBottomSessionBanner;
    this.tflAddOns = tflAddOns;
    this.tcvAddOns = tcvAddOns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached and only added afterwards, so a true attachToParent needs a
   * non-null parent for the addView call.
   */
  @NonNull
  public static FragmentUserSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the layout's LinearLayout, as it is cast to one; each child is found by its
   * id under that root and passed in the order the constructor takes them.
   */
  @NonNull
  public static FragmentUserSelectionBinding bind(@NonNull View rootView) {
    return new FragmentUserSelectionBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.hitv_header),
        rootView.findViewById(R.id.header_container),
        rootView.findViewById(R.id.compose_top_session_banner),
        rootView.findViewById(R.id.session_selector_container),
        rootView.findViewById(R.id.compose_bottom_session_banner),
        rootView.findViewById(R.id.tfl_add_ons),
        rootView.findViewById(R.id.tcv_add_ons));
  }
}
