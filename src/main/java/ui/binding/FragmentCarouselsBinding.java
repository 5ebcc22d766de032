/*
 * Binds a FrameLayout-rooted layout that holds an overlay, a loading spinner with text, a
 * pull-to-refresh container and a recycler list. inflate builds the tree and hands its root to
 * bind. bind looks up six required children by ID in a fixed order and fails on the first one that
 * is absent. frameContainer is not looked up, because it is the root itself, so frameContainer and
 * getRoot() are the same FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.EmptyCaseView;

/**
 * View binding for FragmentCarouselsBinding
 */
public final class FragmentCarouselsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyCaseView ecOverlay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivLoadingSpinner;

  @NonNull
  public final RelativeLayout rlLoaderContainer;

  @NonNull
  public final RecyclerView rvCarouselsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout srPullToRefresh;

  @NonNull
  public final AppCompatTextView tvLoadingText;

  private FragmentCarouselsBinding(@NonNull FrameLayout rootView, @NonNull EmptyCaseView ecOverlay,
      @NonNull FrameLayout frameContainer, @NonNull ImageView ivLoadingSpinner,
      @NonNull RelativeLayout rlLoaderContainer, @NonNull RecyclerView rvCarouselsRecyclerView,
      @NonNull SwipeRefreshLayout srPullToRefresh, @NonNull AppCompatTextView tvLoadingText) {
    this.rootView = rootView;
    this.ecOverlay = ecOverlay;
    this.frameContainer = frameContainer;
    this.ivLoadingSpinner = ivLoadingSpinner;
    this.rlLoaderContainer = rlLoaderContainer;
    this.rvCarouselsRecyclerView = rvCarouselsRecyclerView;
    this.srPullToRefresh = srPullToRefresh;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so the caller decides.
    View root = inflater.inflate(R.layout.fragment_carousels, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselsBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID of the view that was not found, and the error message
    // below relies on that.
    int id;
    // Every null lookup breaks out of this block and skips the constructor; for example, if
    // ecOverlay and the spinner exist but rlLoaderContainer does not, id is R.id.rlLoaderContainer
    // when the break happens.
    missingId: {
      id = R.id.ecOverlay;
      EmptyCaseView ecOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ecOverlay == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup is needed and no missing-view error can come
      // from it; a root that is not a FrameLayout throws ClassCastException instead.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.ivLoadingSpinner;
      ImageView ivLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.rlLoaderContainer;
      RelativeLayout rlLoaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLoaderContainer == null) {
        break missingId;
      }

      id = R.id.rvCarouselsRecyclerView;
      RecyclerView rvCarouselsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rvCarouselsRecyclerView == null) {
        break missingId;
      }

      id = R.id.srPullToRefresh;
      SwipeRefreshLayout srPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srPullToRefresh == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      AppCompatTextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      return new FragmentCarouselsBinding((FrameLayout) rootView, ecOverlay, frameContainer,
          ivLoadingSpinner, rlLoaderContainer, rvCarouselsRecyclerView, srPullToRefresh,
          tvLoadingText);
    }
    // Turns the numeric ID into its resource name, so the exception message names the layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
