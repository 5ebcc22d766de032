/*
 * Binds a LinearLayout-rooted view holding four image buttons, a nested LinearLayout and a text
 * view. Unlike the other bindings here, it has no inflate method, so callers must already have the
 * view and pass its root to bind. bind checks six IDs in order and throws NullPointerException
 * naming the first missing one.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ShareButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton shareFacebook;

  @NonNull
  public final AppCompatImageButton shareMore;

  @NonNull
  public final AppCompatImageButton shareTwitter;

  @NonNull
  public final AppCompatImageButton shareWhatsApp;

  /**
   * This field is looked up under llShareContainer rather than taken from rootView, so it refers
   * to a child of the root.
   */
  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final AppCompatTextView shareAll;

  private ShareButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton shareFacebook, @NonNull AppCompatImageButton shareMore,
      @NonNull AppCompatImageButton shareTwitter, @NonNull AppCompatImageButton shareWhatsApp,
      @NonNull LinearLayout shareContainer, @NonNull AppCompatTextView shareAll) {
    this.rootView = rootView;
    this.shareFacebook = shareFacebook;
    this.shareMore = shareMore;
    this.shareTwitter = shareTwitter;
    this.shareWhatsApp = shareWhatsApp;
    this.shareContainer = shareContainer;
    this.shareAll = shareAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all six IDs. Lookups run in
   * declaration order and stop at the first null, leaving its ID in id for the error message.
   */
  @NonNull
  public static ShareButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btShareFacebook;
      AppCompatImageButton shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.btShareMore;
      AppCompatImageButton shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.btShareTwitter;
      AppCompatImageButton shareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (shareTwitter == null) {
        break missingId;
      }

      id = R.id.btShareWhatsApp;
      AppCompatImageButton shareWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsApp == null) {
        break missingId;
      }

      id = R.id.llShareContainer;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.tvShareAll;
      AppCompatTextView shareAll = ViewBindings.findChildViewById(rootView, id);
      if (shareAll == null) {
        break missingId;
      }

      return new ShareButtonsBinding((LinearLayout) rootView, shareFacebook, shareMore,
          shareTwitter, shareWhatsApp, shareContainer, shareAll);
    }
    // If, say, the first three buttons are found but btShareWhatsApp is not, the message names
    // btShareWhatsApp. The container and text lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
