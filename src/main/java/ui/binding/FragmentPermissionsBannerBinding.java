/*
 * Binds the permissions banner layout, exposing its LinearLayout root and one header text view.
 * bind resolves the header by ID and stores it alongside the root. vRoot and the private rootView
 * field hold the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPermissionsBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vRoot;

  @NonNull
  public final AppCompatTextView tvPermissionsHeader;

  private FragmentPermissionsBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vRoot, @NonNull AppCompatTextView tvPermissionsHeader) {
    this.rootView = rootView;
    this.vRoot = vRoot;
    this.tvPermissionsHeader = tvPermissionsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after an
    // unattached inflation.
    View root = inflater.inflate(R.layout.fragment_permissions_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsBannerBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // vRoot is just the root cast, so this step never reaches the missing-view path. A root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout vRoot = (LinearLayout) rootView;

      id = R.id.tvPermissionsHeader;
      AppCompatTextView tvPermissionsHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionsHeader == null) {
        break missingId;
      }

      return new FragmentPermissionsBannerBinding((LinearLayout) rootView, vRoot,
          tvPermissionsHeader);
    }
    // Only the header lookup can break out of the block, so the message always names the
    // tvPermissionsHeader resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
