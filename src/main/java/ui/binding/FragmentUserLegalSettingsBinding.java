/*
 * Binds a settings layout: a ConstraintLayout root with a scroll view, a loader, a location
 * header, two switch rows and nine section rows. inflate builds the tree and forwards the root to
 * bind. bind resolves fourteen children by ID in declaration order and throws on the first one
 * that is absent, so the constructor is reached only after all of them are found. Every field is
 * final, so the binding is fixed once created and always refers to the tree it was bound to.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.util.views.ItemSectionSwitchView;
import com.jalverex.fever.util.views.SectionView;
import com.jalverex.shared_ui.common.view.LoaderView;

/**
 * View binding for FragmentUserLegalSettingsBinding
 *
 * <p>This class holds references to views in a layout
 */
public final class FragmentUserLegalSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is bound from the ID loader_view, not loaderView, so a missing loader is reported
   * under the underscored name.
   */
  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final SectionView preferenceJPNTerms;

  @NonNull
  public final SectionView preferenceLegalDeleteAccount;

  /**
   * Typed as ItemSectionSwitchView, unlike the SectionView rows; the lookup result is assigned to
   * this type, so a view of another type under this ID fails with ClassCastException.
   */
  @NonNull
  public final ItemSectionSwitchView preferenceLegalEmail;

  @NonNull
  public final ItemSectionSwitchView preferenceLegalNotificationPush;

  @NonNull
  public final SectionView preferenceLegalPrivacy;

  @NonNull
  public final SectionView preferenceLegalRequestArchive;

  @NonNull
  public final SectionView preferenceLegalTerms;

  @NonNull
  public final SectionView preferenceLocationSettingsLayout;

  @NonNull
  public final SectionView preferenceLogout;

  @NonNull
  public final SectionView preferencePaymentLayout;

  @NonNull
  public final SectionView preferenceProfile;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView tvLocationHeader;

  /**
   * The constructor is private, so the only way to get an instance is bind, which passes fourteen
   * views it has found to be non-null.
   */
  private FragmentUserLegalSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderView loaderView, @NonNull SectionView preferenceJPNTerms,
      @NonNull SectionView preferenceLegalDeleteAccount,
      @NonNull ItemSectionSwitchView preferenceLegalEmail,
      @NonNull ItemSectionSwitchView preferenceLegalNotificationPush,
      @NonNull SectionView preferenceLegalPrivacy,
      @NonNull SectionView preferenceLegalRequestArchive, @NonNull SectionView preferenceLegalTerms,
      @NonNull SectionView preferenceLocationSettingsLayout,
      @NonNull SectionView preferenceLogout, @NonNull SectionView preferencePaymentLayout,
      @NonNull SectionView preferenceProfile, @NonNull ScrollView scroll,
      @NonNull AppCompatTextView tvLocationHeader) {
    this.rootView = rootView;
    this.loaderView = loaderView;
    this.preferenceJPNTerms = preferenceJPNTerms;
    this.preferenceLegalDeleteAccount = preferenceLegalDeleteAccount;
    this.preferenceLegalEmail = preferenceLegalEmail;
    this.preferenceLegalNotificationPush = preferenceLegalNotificationPush;
    this.preferenceLegalPrivacy = preferenceLegalPrivacy;
    this.preferenceLegalRequestArchive = preferenceLegalRequestArchive;
    this.preferenceLegalTerms = preferenceLegalTerms;
    this.preferenceLocationSettingsLayout = preferenceLocationSettingsLayout;
    this.preferenceLogout = preferenceLogout;
    this.preferencePaymentLayout = preferencePaymentLayout;
    this.preferenceProfile = preferenceProfile;
    this.scroll = scroll;
    this.tvLocationHeader = tvLocationHeader;
  }

  /**
   * Returns the inflated root typed as ConstraintLayout, narrowing the View return type declared
   * by ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLegalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is done separately, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_legal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLegalSettingsBinding bind(@NonNull View rootView) {
    // After any break, id still holds the ID of the lookup that returned null, and the message
    // below turns it into a name.
    int id;
    missingId: {
      // This is the first check; if it fails, the exception names loader_view before any other
      // view is looked up.
      id = R.id.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.preferenceJPNTerms;
      SectionView preferenceJPNTerms = ViewBindings.findChildViewById(rootView, id);
      if (preferenceJPNTerms == null) {
        break missingId;
      }

      id = R.id.preferenceLegalDeleteAccount;
      SectionView preferenceLegalDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLegalDeleteAccount == null) {
        break missingId;
      }

      id = R.id.preferenceLegalEmail;
      ItemSectionSwitchView preferenceLegalEmail = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLegalEmail == null) {
        break missingId;
      }

      id = R.id.preferenceLegalNotificationPush;
      ItemSectionSwitchView preferenceLegalNotificationPush =
          ViewBindings.findChildViewById(rootView, id);
      if (preferenceLegalNotificationPush == null) {
        break missingId;
      }

      id = R.id.preferenceLegalPrivacy;
      SectionView preferenceLegalPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLegalPrivacy == null) {
        break missingId;
      }

      id = R.id.preferenceLegalRequestArchive;
      SectionView preferenceLegalRequestArchive = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLegalRequestArchive == null) {
        break missingId;
      }

      id = R.id.preferenceLegalTerms;
      SectionView preferenceLegalTerms = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLegalTerms == null) {
        break missingId;
      }

      // Each lookup stops the chain on null; for example, a layout lacking both
      // preferenceLocationSettingsLayout and scroll reports only the location row, because that
      // row is checked first.
      id = R.id.preferenceLocationSettingsLayout;
      SectionView preferenceLocationSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLocationSettingsLayout == null) {
        break missingId;
      }

      id = R.id.preferenceLogout;
      SectionView preferenceLogout = ViewBindings.findChildViewById(rootView, id);
      if (preferenceLogout == null) {
        break missingId;
      }

      id = R.id.preferencePaymentLayout;
      SectionView preferencePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (preferencePaymentLayout == null) {
        break missingId;
      }

      id = R.id.preferenceProfile;
      SectionView preferenceProfile = ViewBindings.findChildViewById(rootView, id);
      if (preferenceProfile == null) {
        break missingId;
      }

      // scroll and tvLocationHeader are the last two checks, so they are reported missing only
      // after every preference row has been found.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvLocationHeader;
      AppCompatTextView tvLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups; a root of another type passes
      // every lookup and then throws ClassCastException here.
      return new FragmentUserLegalSettingsBinding((ConstraintLayout) rootView, loaderView,
          preferenceJPNTerms, preferenceLegalDeleteAccount, preferenceLegalEmail,
          preferenceLegalNotificationPush, preferenceLegalPrivacy, preferenceLegalRequestArchive,
          preferenceLegalTerms, preferenceLocationSettingsLayout, preferenceLogout,
          preferencePaymentLayout, preferenceProfile, scroll, tvLocationHeader);
    }
    // Resolves the failing numeric ID to its resource name, so the exception identifies the view
    // by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
