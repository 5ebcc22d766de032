/*
 * Gives typed access to fragment_selected_seating: a RelativeLayout root containing a continue
 * button, a FrameLayout web view host, a LinearLayoutCompat header, a separator view and a text
 * view. inflate creates the tree and calls bind, which checks five IDs in order. The binding is
 * built only if all five exist. The container field is the root itself rather than a looked-up
 * child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class SelectedSeatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final LinearLayoutCompat headerContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView ticketsLabel;

  private SelectedSeatingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull RelativeLayout container,
      @NonNull FrameLayout webviewContainer, @NonNull LinearLayoutCompat headerContainer,
      @NonNull View separator, @NonNull TextView ticketsLabel) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.container = container;
    this.webviewContainer = webviewContainer;
    this.headerContainer = headerContainer;
    this.separator = separator;
    this.ticketsLabel = ticketsLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedSeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the root is added to parent
    // afterwards, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.fragment_selected_seating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedSeatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b_continue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, even when the web view host or header is missing.
      RelativeLayout container = (RelativeLayout) rootView;

      // Uses the same ID as FreeBridaRexBinding's web view container, so both screens expose
      // their web view host under one ID.
      id = R.id.fl_seating_webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayoutCompat headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // separator is typed as plain View, so the lookup accepts any view type with this ID.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvNumTicketsPlusLabel;
      TextView ticketsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLabel == null) {
        break missingId;
      }

      return new SelectedSeatingBinding((RelativeLayout) rootView, continueButton, container,
          webviewContainer, headerContainer, separator, ticketsLabel);
    }
    // For example, if b_continue and the web view host are found but headerContainer is not, id is
    // R.id.headerContainer when the block is left, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
