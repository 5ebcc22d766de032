/*
 * Binds a scrolling referral gift screen: a ScrollView root holding a ConstraintLayout, a
 * ComposeView, a background image and four text views. inflate creates the views detached from
 * parent, optionally adds them, and passes the root to bind. bind resolves the seven children in
 * order and constructs the binding only when every one is present; otherwise it throws with the
 * first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ReferralVoucherGiftBinding implements ViewBinding {
  /**
   * Stored as ScrollView so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clReferralRevamp;

  @NonNull
  public final ComposeView instagramView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvHowItWorks;

  @NonNull
  public final TextView tvTitle;

  private ReferralVoucherGiftBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clReferralRevamp, @NonNull ComposeView instagramView,
      @NonNull ImageView ivBackground, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvHowItWorks,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clReferralRevamp = clReferralRevamp;
    this.instagramView = instagramView;
    this.ivBackground = ivBackground;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvHowItWorks = tvHowItWorks;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralVoucherGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false applies parent's layout params without attaching. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_referral_revamp_voucher_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralVoucherGiftBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the failed child. For example,
    // with tv_description_1 absent, the message names it and tv_description_2 and later views are
    // never looked up.
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      id = R.id.clReferralRevamp;
      ConstraintLayout clReferralRevamp = ViewBindings.findChildViewById(rootView, id);
      if (clReferralRevamp == null) {
        break missingId;
      }
      id = R.id.instagram_view;
      // findChildViewById is generic, so if this ID belonged to a view that is not a ComposeView,
      // the assignment would throw ClassCastException rather than break.
      ComposeView instagramView = ViewBindings.findChildViewById(rootView, id);
      if (instagramView == null) {
        break missingId;
      }
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }
      id = R.id.tv_description_1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }
      id = R.id.tv_description_2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }
      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The ScrollView cast throws ClassCastException for a different root type. All children were
      // already found at this point, so this is the last place bind can fail.
      return new ReferralVoucherGiftBinding((ScrollView) rootView, clReferralRevamp, instagramView,
          ivBackground, tvDescription1, tvDescription2, tvHowItWorks, tvTitle);
    }
    // The numeric ID becomes a "package:id/entry" name for the message. An ID unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
