/*
 * Binds the fragment_validation layout, which has an app bar with a toolbar and title, a content
 * frame, and an included section bound by its own TicketValidationBinding. bind resolves the four
 * plain children first, then finds the included root and hands it to TicketValidationBinding.bind.
 * It stores the nested binding instead of the view. Missing views at this level are reported here
 * by resource name; failures inside the included section come from the nested bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.jalverex.fever.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentValidationBinding implements ViewBinding {

  private final RelativeLayout root;

  public final AppBarLayout appBarLayout;

  public final FrameLayout contentRoot;

  public final Toolbar toolbar;

  public final AppCompatTextView toolbarTitle;

  /**
   * A nested binding rather than a view; the included section's views are reached through this
   * object.
   */
  public final TicketValidationBinding validationView;

  private FragmentValidationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablValidationHeader, @NonNull FrameLayout flContentRoot,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle,
      @NonNull TicketValidationBinding viewValidation) {
    this.root = rootView;
    this.appBarLayout = ablValidationHeader;
    this.contentRoot = flContentRoot;
    this.toolbar = toolbar;
    this.toolbarTitle = tvTitle;
    this.validationView = viewValidation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the inflated root whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_validation, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ablValidationHeader;
      AppBarLayout ablValidationHeader = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablValidationHeader == null) {
        break missingId;
      }

      id = R.id.flContentRoot;
      FrameLayout flContentRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContentRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Title view found under id tvTicketValidationToolbarTitle and stored as toolbarTitle.
      id = R.id.tvTicketValidationToolbarTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewValidation;
      // Kept as a plain View with no cast, because only its children are typed, by the nested bind
      // below.
      View viewValidation = ViewBindings.findChildViewById(rootView, id);
      if (viewValidation == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind gets a view that is present; any
      // exception it throws for its own views propagates out of this bind.
      TicketValidationBinding binding_viewValidation = TicketValidationBinding.bind(viewValidation);

      return new FragmentValidationBinding((RelativeLayout) rootView, ablValidationHeader,
          flContentRoot, toolbar, tvTitle, binding_viewValidation);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
