/*
 * Binds a profile header whose views are inflated straight into a parent supplied by the caller,
 * and that parent then serves as the binding root. inflate has no detached form: it requires a
 * non-null parent, adds the layout's views to it, and calls bind on that parent. bind resolves six
 * children (a settings button, two images and three text views) and throws, naming the first one
 * it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class MyProfileHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives, not a specific view from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton ibProfileAccountSettings;

  @NonNull
  public final AppCompatImageView ivLoginType;

  @NonNull
  public final AppCompatImageView ivProfilePhoto;

  @NonNull
  public final AppCompatTextView tvCogwheelBadge;

  @NonNull
  public final AppCompatTextView tvProfileEmail;

  @NonNull
  public final AppCompatTextView tvProfileName;

  private MyProfileHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton ibProfileAccountSettings,
      @NonNull AppCompatImageView ivLoginType, @NonNull AppCompatImageView ivProfilePhoto,
      @NonNull AppCompatTextView tvCogwheelBadge, @NonNull AppCompatTextView tvProfileEmail,
      @NonNull AppCompatTextView tvProfileName) {
    this.rootView = rootView;
    this.ibProfileAccountSettings = ibProfileAccountSettings;
    this.ivLoginType = ivLoginType;
    this.ivProfilePhoto = ivProfilePhoto;
    this.tvCogwheelBadge = tvCogwheelBadge;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileHeaderBinding bind(@NonNull View rootView) {
    // On break this holds the ID of the failed lookup. The order is settings button, login-type
    // image, photo, badge, email, name, so if both email and name are missing, only email is
    // reported.
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      id = R.id.ibProfileAccountSettings;
      AppCompatImageButton ibProfileAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibProfileAccountSettings == null) {
        break missingId;
      }
      id = R.id.ivLoginType;
      AppCompatImageView ivLoginType = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginType == null) {
        break missingId;
      }
      id = R.id.ivProfilePhoto;
      AppCompatImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }
      id = R.id.tvCogwheelBadge;
      AppCompatTextView tvCogwheelBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCogwheelBadge == null) {
        break missingId;
      }
      id = R.id.tvProfileEmail;
      AppCompatTextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }
      id = R.id.tvProfileName;
      AppCompatTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }
      // rootView is passed without a cast, so any View type is accepted here, unlike the bindings
      // that cast to their root layout class.
      return new MyProfileHeaderBinding(rootView, ibProfileAccountSettings, ivLoginType,
          ivProfilePhoto, tvCogwheelBadge, tvProfileEmail, tvProfileName);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static MyProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before inflating, because both inflation and bind
    // depend on parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // dropped because the binding is built from parent itself.
    inflater.inflate(R.layout.view_my_profile_header, parent);
    return bind(parent);
  }
}
