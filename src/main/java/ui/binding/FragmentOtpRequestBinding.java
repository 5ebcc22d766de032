/*
 * Binds the fragment_otp_request layout, whose CoordinatorLayout root contains ten required
 * children. These are two Guidelines, a button, an inner ConstraintLayout, a text input, a
 * ProgressBar, a Toolbar and three text views. inflate creates the tree and calls bind, which
 * resolves the children in a fixed order within a labeled block. A null lookup breaks out with id
 * still naming that child, and the trailing code raises a NullPointerException carrying its
 * resource name. Because the constructor runs only after all lookups succeed, every public field
 * is non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentOtpRequestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Guidelines are looked up like any other child, so a layout without beginET or endET fails bind
   * even though neither is visible on screen.
   */
  @NonNull
  public final Guideline beginET;

  @NonNull
  public final AppCompatButton btRequestOtp;

  @NonNull
  public final ConstraintLayout clContentRoot;

  @NonNull
  public final Guideline endET;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvETTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentOtpRequestBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline beginET, @NonNull AppCompatButton btRequestOtp,
      @NonNull ConstraintLayout clContentRoot, @NonNull Guideline endET,
      @NonNull TextInputEditText etText, @NonNull ProgressBar pbLoading, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvETTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.beginET = beginET;
    this.btRequestOtp = btRequestOtp;
    this.clContentRoot = clContentRoot;
    this.endET = endET;
    this.etText = etText;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvETTitle = tvETTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent affects only layout parameters,
    // and the root returned is the one passed to bind.
    View root = inflater.inflate(R.layout.fragment_otp_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in this order: beginET, btRequestOtp, clContentRoot, endET, etText, pbLoading,
   * toolbar, tvDescription, tvETTitle, tvTitle. The first absent one is reported.
   */
  @NonNull
  public static FragmentOtpRequestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Example: a tree with beginET and btRequestOtp but no clContentRoot breaks at the third
      // lookup, so the exception names clContentRoot rather than any later missing view.
      id = R.id.beginET;
      Guideline beginET = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (beginET == null) {
        break missingId;
      }

      id = R.id.btRequestOtp;
      AppCompatButton btRequestOtp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btRequestOtp == null) {
        break missingId;
      }

      id = R.id.clContentRoot;
      ConstraintLayout clContentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.endET;
      Guideline endET = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endET == null) {
        break missingId;
      }

      id = R.id.etText;
      TextInputEditText etText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to the AndroidX Toolbar, so a platform android.widget.Toolbar with this ID would
      // throw ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvETTitle;
      AppCompatTextView tvETTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvETTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Each argument has passed its null check above.
      return new FragmentOtpRequestBinding((CoordinatorLayout) rootView, beginET, btRequestOtp,
          clContentRoot, endET, etText, pbLoading, toolbar, tvDescription, tvETTitle, tvTitle);
    }
    // Reached only through a break, when id holds the ID of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
