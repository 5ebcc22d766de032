/*
 * Binds the fragment_ticket_shortcut layout: a RelativeLayout root with seven required children,
 * namely a button, a close ImageButton, an image view, an inner LinearLayout and three text views.
 * inflate produces the tree and delegates to bind. bind resolves each child in order inside the
 * missingId block and, on the first null, leaves the block and throws a NullPointerException that
 * names the child's resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentTicketShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btDialogAction;

  /**
   * Typed as the platform ImageButton, unlike the AppCompat types used for the other widgets, so
   * the matching cast below expects that class or a subclass.
   */
  @NonNull
  public final ImageButton ibCloseButton;

  @NonNull
  public final AppCompatImageView ivPlanImage;

  @NonNull
  public final LinearLayout llDialogLayout;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  @NonNull
  public final AppCompatTextView tvTicketTitle;

  private FragmentTicketShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btDialogAction, @NonNull ImageButton ibCloseButton,
      @NonNull AppCompatImageView ivPlanImage, @NonNull LinearLayout llDialogLayout,
      @NonNull AppCompatTextView tvDialogTitle, @NonNull AppCompatTextView tvInfoTitle,
      @NonNull AppCompatTextView tvTicketTitle) {
    this.rootView = rootView;
    this.btDialogAction = btDialogAction;
    this.ibCloseButton = ibCloseButton;
    this.ivPlanImage = ivPlanImage;
    this.llDialogLayout = llDialogLayout;
    this.tvDialogTitle = tvDialogTitle;
    this.tvInfoTitle = tvInfoTitle;
    this.tvTicketTitle = tvTicketTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below performs any attachment, so
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_ticket_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketShortcutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break lands after the block with id set to the failing lookup; the return inside the
    // block is the only way out on success.
    missingId: {
      id = R.id.btDialogAction;
      AppCompatButton btDialogAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btDialogAction == null) {
        break missingId;
      }

      id = R.id.ibCloseButton;
      ImageButton ibCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibCloseButton == null) {
        break missingId;
      }

      // Example: if btDialogAction and ibCloseButton resolve but ivPlanImage is missing, the break
      // here leaves id as R.id.ivPlanImage and the exception names it.
      id = R.id.ivPlanImage;
      AppCompatImageView ivPlanImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlanImage == null) {
        break missingId;
      }

      id = R.id.llDialogLayout;
      LinearLayout llDialogLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDialogLayout == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      AppCompatTextView tvInfoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      AppCompatTextView tvTicketTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after every child
      // was found.
      return new FragmentTicketShortcutBinding((RelativeLayout) rootView, btDialogAction,
          ibCloseButton, ivPlanImage, llDialogLayout, tvDialogTitle, tvInfoTitle, tvTicketTitle);
    }
    // The full resource name of the missing ID is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
