/*
 * Wraps the profile editing layout, rooted at a ScrollView, in a holder. The holder exposes a
 * ComposeView alert slot, four SectionView rows, the profile image and the name text. inflate
 * builds the tree and passes it to bind, which must find all seven children before any holder is
 * created. Callers read the public final fields, and the holder keeps no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.util.views.SectionView;

public final class EditProfileBinding2 implements ViewBinding {
  private final ScrollView root;

  public final ComposeView alertView;

  public final SectionView ageSection;

  public final SectionView changeEmailSection;

  public final SectionView genderSection;

  public final SectionView phoneNumberSection;

  public final ImageView profileImage;

  public final AppCompatTextView profileName;

  private EditProfileBinding2(ScrollView root, ComposeView alertView, SectionView ageSection,
      SectionView changeEmailSection, SectionView genderSection, SectionView phoneNumberSection,
      ImageView profileImage, AppCompatTextView profileName) {
    this.root = root;
    this.alertView = alertView;
    this.ageSection = ageSection;
    this.changeEmailSection = changeEmailSection;
    this.genderSection = genderSection;
    this.phoneNumberSection = phoneNumberSection;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static EditProfileBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout parameters. The later
    // addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditProfileBinding2 bind(View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. If cv_alert is found but dsAge
    // is not, the break leaves id equal to dsAge's id, and no later id is searched.
    missingId: {
      id = R.id.cv_alert;
      ComposeView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.dsAge;
      SectionView ageSection = ViewBindings.findChildViewById(rootView, id);
      if (ageSection == null) {
        break missingId;
      }

      id = R.id.dsChangeEmail;
      SectionView changeEmailSection = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailSection == null) {
        break missingId;
      }

      id = R.id.dsGender;
      SectionView genderSection = ViewBindings.findChildViewById(rootView, id);
      if (genderSection == null) {
        break missingId;
      }

      id = R.id.dsPhoneNumber;
      SectionView phoneNumberSection = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberSection == null) {
        break missingId;
      }

      id = R.id.ivEditProfileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvEditProfileName;
      AppCompatTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView. Any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new EditProfileBinding2((ScrollView) rootView, alertView, ageSection,
          changeEmailSection, genderSection, phoneNumberSection, profileImage, profileName);
    }
    // Every failing lookup arrives here with id naming the first view not found, and the thrown
    // NullPointerException carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
