/*
 * bind looks up four children of an already built view and returns a binding only when all of them
 * exist. Otherwise it throws, naming the first id not found.
 */
package com.jalverex.fever.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/**
 * Binds view_empty_case, a merge layout inflated into EmptyCaseView, so the root is that view.
 */
public final class ViewEmptyCaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button button;

  private ViewEmptyCaseBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button button) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyCaseBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the throw below can name it.
    int id;
    // break leaves this block and falls through to the throw. Reaching the return means all four
    // views were found, checked in the order image, title, subtitle, button.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ViewEmptyCaseBinding(rootView, image, title, subtitle, button);
    }
    // getResourceName gives the full name, such as com.jalverex.fever:id/title, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
