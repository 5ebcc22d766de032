/*
 * Wraps an activity layout made of a single FrameLayout that serves as both root and container.
 * The one-argument inflate passes no parent and does not attach, for use with setContentView; bind
 * only checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class TicketDetailActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private TicketDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root element get no parent layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same object. The cast throws ClassCastException for a view
    // that is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new TicketDetailActivityBinding((FrameLayout) rootView, container);
  }
}
