/*
 * Binds a ConstraintLayout-rooted referral voucher screen, exposing a share button and a
 * FrameLayout container. inflate builds it detached, optionally attaches it, and calls bind. bind
 * resolves both children and throws, naming the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ReferralVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btShareInvite;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ReferralVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btShareInvite, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.btShareInvite = btShareInvite;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without attaching. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_referral_revamp_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      id = R.id.bt_share_invite;
      AppCompatButton btShareInvite = ViewBindings.findChildViewById(rootView, id);
      if (btShareInvite == null) {
        break missingId;
      }
      // The container's ID is read from a different R class than the button's. Only its integer
      // value matters for the lookup, and getResourceName below resolves it the same way.
      id = com.zendesk.sdk.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ReferralVoucherBinding((ConstraintLayout) rootView, btShareInvite,
          fragmentContainer);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
