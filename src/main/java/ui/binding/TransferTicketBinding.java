/*
 * Wraps a layout whose root is a FrameLayout and exposes that same frame as content, so root and
 * content are one view. Both inflate overloads end in bind, which only checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class TransferTicketBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout content;

  private TransferTicketBinding(FrameLayout root, FrameLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static TransferTicketBinding inflate(LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the view gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static TransferTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transfer_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TransferTicketBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: content is the root itself, and a root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout content = (FrameLayout) rootView;

    return new TransferTicketBinding((FrameLayout) rootView, content);
  }
}
