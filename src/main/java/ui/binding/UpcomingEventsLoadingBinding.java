/*
 * Binds a loading placeholder whose whole layout is a ShimmerFrameLayout, exposed both as shimmer
 * and through getRoot. inflate builds the view detached, optionally adds it to the parent, and
 * hands it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalverex.fever.R;
import androidx.viewbinding.ViewBinding;

public final class UpcomingEventsLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private UpcomingEventsLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingEventsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_upcoming_events_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingEventsLoadingBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException named rootView; a non-null root of
    // another type fails the cast on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

    return new UpcomingEventsLoadingBinding((ShimmerFrameLayout) rootView, shimmer);
  }
}
