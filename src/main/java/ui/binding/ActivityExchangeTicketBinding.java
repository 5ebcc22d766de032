/*
 * Wraps the activity_exchange_ticket layout, whose root FrameLayout is exposed both as the root
 * and as content. Both inflate overloads build the view tree through a LayoutInflater and hand it
 * to bind. bind rejects null, casts the root and builds the holder, and it can also wrap a tree
 * that was inflated elsewhere.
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

public final class ActivityExchangeTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityExchangeTicketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching is done
    // separately, so inflate always returns the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_exchange_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeTicketBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content container.
    FrameLayout content = (FrameLayout) rootView;

    // Both fields end up as the same object, so a FrameLayout root is required; any other root
    // type fails this cast with ClassCastException.
    return new ActivityExchangeTicketBinding((FrameLayout) rootView, content);
  }
}
