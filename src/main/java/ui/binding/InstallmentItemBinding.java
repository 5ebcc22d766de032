/*
 * Binds checkout_installment_item, a LinearLayout row with a radio button and two text views. bind
 * takes container from the root itself, then resolves rb_selected, tv_installment and tvTotal in
 * that order. It throws NullPointerException naming the first missing ID, and inflate feeds a
 * freshly inflated row into bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class InstallmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton selectedRadio;

  @NonNull
  public final TextView installment;

  @NonNull
  public final TextView total;

  private InstallmentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RadioButton selectedRadio, @NonNull TextView installment, @NonNull TextView total) {
    this.rootView = rootView;
    this.container = container;
    this.selectedRadio = selectedRadio;
    this.installment = installment;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_installment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, before id is assigned, so a wrong root type throws
      // ClassCastException here. Every break below follows an assignment to id, so the message
      // always names an ID that was actually looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rb_selected;
      RadioButton selectedRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectedRadio == null) {
        break missingId;
      }

      id = R.id.tv_installment;
      TextView installment = ViewBindings.findChildViewById(rootView, id);
      if (installment == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // container and rootView are the same LinearLayout, so getRoot() and container return one
      // object.
      return new InstallmentItemBinding((LinearLayout) rootView, container, selectedRadio,
          installment, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
