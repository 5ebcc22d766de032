/*
 * Binds an urgency text view that is inflated straight into a caller-supplied parent. inflate
 * requires that parent, and bind then looks up tvUrgencyTickets under it, throwing with the id's
 * name when it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UrgencyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView urgencyTickets;

  private UrgencyBinding(@NonNull View rootView, @NonNull AppCompatTextView urgencyTickets) {
    this.rootView = rootView;
    this.urgencyTickets = urgencyTickets;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UrgencyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the binding is made on
    // the parent itself and getRoot returns that parent, not a new view.
    inflater.inflate(R.layout.view_urgency, parent);
    return bind(parent);
  }

  @NonNull
  public static UrgencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvUrgencyTickets;
      AppCompatTextView urgencyTickets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (urgencyTickets == null) {
        break missingId;
      }

      // rootView is whatever bind received; when called through inflate, that is the caller's
      // parent.
      return new UrgencyBinding(rootView, urgencyTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
