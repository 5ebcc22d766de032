/*
 * Binds a ConstraintLayout-rooted layout made of a title with an image, a button, a no-email info
 * block and a five-step instruction list, where each step has its own indicator text and body
 * text. inflate creates the tree and passes its root to bind. bind resolves eighteen child views
 * by ID, one after another, and either builds the binding with all of them or throws, naming the
 * first ID it could not find. The resulting object holds only references and keeps no other state,
 * and all of its fields are final.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/**
 * View binding for FragmentPixNoEmailBinding
 */
public final class FragmentPixNoEmailBinding implements ViewBinding {
  /**
   * This is the inflated top view; it is private and reached through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFeverWeb;

  @NonNull
  public final ImageView ivNoEmail;

  @NonNull
  public final ImageView ivPix;

  @NonNull
  public final LinearLayout llNoEmailInfo;

  @NonNull
  public final AppCompatTextView tvInstructions1;

  @NonNull
  public final AppCompatTextView tvInstructions2;

  @NonNull
  public final AppCompatTextView tvInstructions3;

  @NonNull
  public final AppCompatTextView tvInstructions4;

  @NonNull
  public final AppCompatTextView tvInstructions5;

  /**
   * The indicator fields pair by number with the tvInstructions fields; both sets are looked up
   * and stored separately, so bind fails if either view of any step is absent.
   */
  @NonNull
  public final AppCompatTextView tvInstructionsIndicator1;

  @NonNull
  public final AppCompatTextView tvInstructionsIndicator2;

  @NonNull
  public final AppCompatTextView tvInstructionsIndicator3;

  @NonNull
  public final AppCompatTextView tvInstructionsIndicator4;

  @NonNull
  public final AppCompatTextView tvInstructionsIndicator5;

  @NonNull
  public final AppCompatTextView tvInstructionsTitle;

  @NonNull
  public final AppCompatTextView tvPixTitle;

  /**
   * Both separator fields are typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View vHeaderSeparator;

  @NonNull
  public final View vInstrSeparator;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * found to be non-null.
   */
  private FragmentPixNoEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFeverWeb, @NonNull ImageView ivNoEmail,
      @NonNull ImageView ivPix, @NonNull LinearLayout llNoEmailInfo,
      @NonNull AppCompatTextView tvInstructions1, @NonNull AppCompatTextView tvInstructions2,
      @NonNull AppCompatTextView tvInstructions3, @NonNull AppCompatTextView tvInstructions4,
      @NonNull AppCompatTextView tvInstructions5,
      @NonNull AppCompatTextView tvInstructionsIndicator1,
      @NonNull AppCompatTextView tvInstructionsIndicator2,
      @NonNull AppCompatTextView tvInstructionsIndicator3,
      @NonNull AppCompatTextView tvInstructionsIndicator4,
      @NonNull AppCompatTextView tvInstructionsIndicator5,
      @NonNull AppCompatTextView tvInstructionsTitle, @NonNull AppCompatTextView tvPixTitle,
      @NonNull View vHeaderSeparator, @NonNull View vInstrSeparator) {
    this.rootView = rootView;
    this.btnFeverWeb = btnFeverWeb;
    this.ivNoEmail = ivNoEmail;
    this.ivPix = ivPix;
    this.llNoEmailInfo = llNoEmailInfo;
    this.tvInstructions1 = tvInstructions1;
    this.tvInstructions2 = tvInstructions2;
    this.tvInstructions3 = tvInstructions3;
    this.tvInstructions4 = tvInstructions4;
    this.tvInstructions5 = tvInstructions5;
    this.tvInstructionsIndicator1 = tvInstructionsIndicator1;
    this.tvInstructionsIndicator2 = tvInstructionsIndicator2;
    this.tvInstructionsIndicator3 = tvInstructionsIndicator3;
    this.tvInstructionsIndicator4 = tvInstructionsIndicator4;
    this.tvInstructionsIndicator5 = tvInstructionsIndicator5;
    this.tvInstructionsTitle = tvInstructionsTitle;
    this.tvPixTitle = tvPixTitle;
    this.vHeaderSeparator = vHeaderSeparator;
    this.vInstrSeparator = vInstrSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPixNoEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the root receive layout params from that
    // parent; attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pix_no_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPixNoEmailBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved; its value at a break is what the exception reports.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing ID is reported
    // even when several are absent; for example, with tvInstructions3 and tvPixTitle both gone,
    // the message names only tvInstructions3.
    missingId: {
      // Each lookup searches below rootView, so every required view must be a descendant of the
      // inflated root, not the root itself.
      id = R.id.btnFeverWeb;
      AppCompatButton btnFeverWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnFeverWeb == null) {
        break missingId;
      }

      id = R.id.ivNoEmail;
      ImageView ivNoEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEmail == null) {
        break missingId;
      }

      id = R.id.ivPix;
      ImageView ivPix = ViewBindings.findChildViewById(rootView, id);
      if (ivPix == null) {
        break missingId;
      }

      id = R.id.llNoEmailInfo;
      LinearLayout llNoEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNoEmailInfo == null) {
        break missingId;
      }

      id = R.id.tvInstructions1;
      AppCompatTextView tvInstructions1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions1 == null) {
        break missingId;
      }

      id = R.id.tvInstructions2;
      AppCompatTextView tvInstructions2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions2 == null) {
        break missingId;
      }

      id = R.id.tvInstructions3;
      AppCompatTextView tvInstructions3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions3 == null) {
        break missingId;
      }

      id = R.id.tvInstructions4;
      AppCompatTextView tvInstructions4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions4 == null) {
        break missingId;
      }

      id = R.id.tvInstructions5;
      AppCompatTextView tvInstructions5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions5 == null) {
        break missingId;
      }

      // The indicator lookups come after all five instruction texts, so a missing indicator is
      // reported only once every instruction text has been found.
      id = R.id.tvInstructionsIndicator1;
      AppCompatTextView tvInstructionsIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsIndicator1 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsIndicator2;
      AppCompatTextView tvInstructionsIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsIndicator2 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsIndicator3;
      AppCompatTextView tvInstructionsIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsIndicator3 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsIndicator4;
      AppCompatTextView tvInstructionsIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsIndicator4 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsIndicator5;
      AppCompatTextView tvInstructionsIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsIndicator5 == null) {
        break missingId;
      }

      id = R.id.tvInstructionsTitle;
      AppCompatTextView tvInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.tvPixTitle;
      AppCompatTextView tvPixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPixTitle == null) {
        break missingId;
      }

      // The two separators are looked up as plain View, so a view of any type with these IDs
      // passes the check.
      id = R.id.vHeaderSeparator;
      View vHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.vInstrSeparator;
      View vInstrSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vInstrSeparator == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups succeed; the cast assumes the layout's
      // top view is a ConstraintLayout.
      return new FragmentPixNoEmailBinding((ConstraintLayout) rootView, btnFeverWeb, ivNoEmail,
          ivPix, llNoEmailInfo, tvInstructions1, tvInstructions2, tvInstructions3, tvInstructions4,
          tvInstructions5, tvInstructionsIndicator1, tvInstructionsIndicator2,
          tvInstructionsIndicator3, tvInstructionsIndicator4, tvInstructionsIndicator5,
          tvInstructionsTitle, tvPixTitle, vHeaderSeparator, vInstrSeparator);
    }
    // getResourceName gives the readable resource name for the failing ID, so the message points
    // to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a view required to be non-null was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
