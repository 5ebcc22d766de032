/*
 * Gives typed access to the contact-permission layout, a LinearLayout root holding a button, a
 * logo, a text container, a progress bar, a RelativeLayout and two text views. inflate builds the
 * layout from XML and hands the result to bind. bind looks up all seven children by id and either
 * returns a binding with every field set or throws naming the first view it could not find.
 * Instances never change after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ContactPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bContactPermissionButton;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final ProgressBar pbCreateChatLoading;

  @NonNull
  public final RelativeLayout rlCreateChatLayout;

  @NonNull
  public final AppCompatTextView tvContactPermissionDescription;

  @NonNull
  public final AppCompatTextView tvContactPermissionTitle;

  /**
   * Reached only from bind, which passes views it has already checked for null.
   */
  private ContactPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bContactPermissionButton, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llTextContainer, @NonNull ProgressBar pbCreateChatLoading,
      @NonNull RelativeLayout rlCreateChatLayout,
      @NonNull AppCompatTextView tvContactPermissionDescription,
      @NonNull AppCompatTextView tvContactPermissionTitle) {
    this.rootView = rootView;
    this.bContactPermissionButton = bContactPermissionButton;
    this.ivLogo = ivLogo;
    this.llTextContainer = llTextContainer;
    this.pbCreateChatLoading = pbCreateChatLoading;
    this.rlCreateChatLayout = rlCreateChatLayout;
    this.tvContactPermissionDescription = tvContactPermissionDescription;
    this.tvContactPermissionTitle = tvContactPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root itself; attaching, if asked for, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_contact_permission_handler, parent, false);
    // A null parent combined with attachToParent set to true fails here with a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Lookups run in a fixed order: button, logo, text container, progress bar, RelativeLayout,
    // description, title. If only tvContactPermissionTitle is absent, the first six lookups
    // succeed and are discarded when the block is left with id set to that title's id.
    missingId: {
      id = R.id.bContactPermissionButton;
      AppCompatButton bContactPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (bContactPermissionButton == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.pbCreateChatLoading;
      ProgressBar pbCreateChatLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCreateChatLoading == null) {
        break missingId;
      }

      id = R.id.rlCreateChatLayout;
      RelativeLayout rlCreateChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateChatLayout == null) {
        break missingId;
      }

      id = R.id.tvContactPermissionDescription;
      AppCompatTextView tvContactPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tvContactPermissionTitle;
      AppCompatTextView tvContactPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPermissionTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the children may all be present and this still
      // throws ClassCastException for another root type.
      return new ContactPermissionBinding((LinearLayout) rootView, bContactPermissionButton, ivLogo,
          llTextContainer, pbCreateChatLoading, rlCreateChatLayout, tvContactPermissionDescription,
          tvContactPermissionTitle);
    }
    // The failure is a NullPointerException whose message carries the resource name of the missing
    // id, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
