/*
 * Gives typed access to the views of the activity_otp_verification layout. inflate builds the view
 * tree from that layout and hands it to bind. bind looks up each required child by id, casts it to
 * its widget class and passes all of them to the private constructor. The resulting holder is
 * immutable, and its fields point into the tree that getRoot returns. If the layout lacks any of
 * the ten child ids, bind throws instead of returning a partly filled object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalverex.fever.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOtpVerificationBinding implements ViewBinding {

  /**
   * The CoordinatorLayout given to bind; bind casts the whole tree to this type, so a layout with
   * another root class fails with a ClassCastException.
   */
  private final CoordinatorLayout root;

  public final Guideline beginGuideline;

  public final AppCompatButton verifyButton;

  public final ConstraintLayout contentRoot;

  public final Guideline endGuideline;

  /**
   * Text field found under id etText1.
   */
  public final TextInputEditText otpInput;

  public final LinearLayout otpLayout;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView resendText;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private ActivityOtpVerificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline beginCTA, @NonNull AppCompatButton btVerifyOtp,
      @NonNull ConstraintLayout clContentRoot, @NonNull Guideline endCTA,
      @NonNull TextInputEditText etText1, @NonNull LinearLayout llOtpVerification,
      @NonNull ProgressBar pbLoading, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvResendCode) {
    this.root = rootView;
    this.beginGuideline = beginCTA;
    this.verifyButton = btVerifyOtp;
    this.contentRoot = clContentRoot;
    this.endGuideline = endCTA;
    this.otpInput = etText1;
    this.otpLayout = llOtpVerification;
    this.progressBar = pbLoading;
    this.toolbar = toolbar;
    this.descriptionText = tvDescription;
    this.resendText = tvResendCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout parameters from a parent and stays
   * detached; the caller must attach it.
   */
  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so bind receives the same root either way;
    // a non-null parent with attachToParent false still lets LayoutInflater build layout
    // parameters from that parent.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check stores its id before the lookup, so on the break id names exactly the view that
    // failed; for example, if btVerifyOtp is absent, id holds R.id.btVerifyOtp and the eight later
    // lookups never run.
    missingId: {
      id = R.id.beginCTA;
      // If a view is found under this id but has another class, the cast throws ClassCastException
      // instead of taking the missing-view path.
      Guideline beginCTA = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (beginCTA == null) {
        break missingId;
      }

      id = R.id.btVerifyOtp;
      AppCompatButton btVerifyOtp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btVerifyOtp == null) {
        break missingId;
      }

      id = R.id.clContentRoot;
      ConstraintLayout clContentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.endCTA;
      Guideline endCTA = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endCTA == null) {
        break missingId;
      }

      id = R.id.etText1;
      TextInputEditText etText1 = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etText1 == null) {
        break missingId;
      }

      id = R.id.llOtpVerification;
      LinearLayout llOtpVerification = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOtpVerification == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      AppCompatTextView tvResendCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; this root cast is what fixes the type that
      // getRoot returns.
      return new ActivityOtpVerificationBinding((CoordinatorLayout) rootView, beginCTA, btVerifyOtp,
          clContentRoot, endCTA, etText1, llOtpVerification, pbLoading, toolbar, tvDescription,
          tvResendCode);
    }
    // Turns the numeric id into its resource name so the exception message is readable; a missing
    // tvResendCode, for example, yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
