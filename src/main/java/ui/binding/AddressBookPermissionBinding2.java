/*
 * Inflates the fragment_address_book_permission layout and holds typed references to its accept
 * button, llCta container, title, description and skip text view. inflate builds the view tree
 * without attaching it through the inflater, then hands the tree to bind. bind looks each required
 * child up by id in a fixed order and builds the binding only once all five are found. A missing
 * child stops the lookups at that point and raises a NullPointerException naming its id, so
 * callers get either a complete binding or an exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressBookPermissionBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btAcceptButton;

  @NonNull
  public final LinearLayout llCta;

  @NonNull
  public final AppCompatTextView tvPrePermissionDescription;

  @NonNull
  public final AppCompatTextView tvPrePermissionTitle;

  @NonNull
  public final AppCompatTextView tvSkipButton;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private AddressBookPermissionBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btAcceptButton, @NonNull LinearLayout llCta,
      @NonNull AppCompatTextView tvPrePermissionDescription,
      @NonNull AppCompatTextView tvPrePermissionTitle, @NonNull AppCompatTextView tvSkipButton) {
    this.rootView = rootView;
    this.btAcceptButton = btAcceptButton;
    this.llCta = llCta;
    this.tvPrePermissionDescription = tvPrePermissionDescription;
    this.tvPrePermissionTitle = tvPrePermissionTitle;
    this.tvSkipButton = tvSkipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBookPermissionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attachment off so parent can supply layout
    // params, and it is then attached by hand. Passing attachToParent true with a null parent
    // makes the addView call throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_address_book_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBookPermissionBinding2 bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btAcceptButton;
      AppCompatButton btAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (btAcceptButton == null) {
        break missingId;
      }

      id = R.id.llCta;
      LinearLayout llCta = ViewBindings.findChildViewById(rootView, id);
      if (llCta == null) {
        break missingId;
      }

      id = R.id.tvPrePermissionDescription;
      AppCompatTextView tvPrePermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePermissionDescription == null) {
        break missingId;
      }

      id = R.id.tvPrePermissionTitle;
      AppCompatTextView tvPrePermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvSkipButton;
      AppCompatTextView tvSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new AddressBookPermissionBinding2((RelativeLayout) rootView, btAcceptButton, llCta,
          tvPrePermissionDescription, tvPrePermissionTitle, tvSkipButton);
    }
    // Reached only through a break. For example, if the first two lookups succeed and
    // tvPrePermissionDescription is absent, id holds R.id.tvPrePermissionDescription and the
    // message ends with its name in package:id/tvPrePermissionDescription form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
