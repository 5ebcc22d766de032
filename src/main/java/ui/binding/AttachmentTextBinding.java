/*
 * Gives typed access to a layout whose root is a RelativeLayout holding one ImageView. inflate
 * builds the view tree and hands it to bind. bind looks the child up by id, throws if it is
 * absent, and otherwise wraps the root and the child in a holder whose fields are all final.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class AttachmentTextBinding implements ViewBinding {
  private final RelativeLayout root;

  public final ImageView attachmentBackground;

  private AttachmentTextBinding(RelativeLayout root, ImageView attachmentBackground) {
    this.root = root;
    this.attachmentBackground = attachmentBackground;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static AttachmentTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without the view being added to it.
    // Adding happens below only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_attachment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttachmentTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivAttachmentBackground;
      ImageView attachmentBackground = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBackground == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new AttachmentTextBinding((RelativeLayout) rootView, attachmentBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
