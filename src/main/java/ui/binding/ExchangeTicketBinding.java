/*
 * Binds the ticket exchange layout, rooted at a RelativeLayout, to its app bar, coordinator
 * layout, content frame, toolbar and title. inflate creates the view tree and delegates to bind.
 * bind resolves all five children by id in a fixed order and throws if any is missing, so a
 * returned holder never has a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ExchangeTicketBinding implements ViewBinding {
  private final RelativeLayout root;

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinatorLayout;

  public final FrameLayout contentRoot;

  public final Toolbar toolbar;

  public final AppCompatTextView title;

  private ExchangeTicketBinding(RelativeLayout root, AppBarLayout appBar,
      CoordinatorLayout coordinatorLayout, FrameLayout contentRoot, Toolbar toolbar,
      AppCompatTextView title) {
    this.root = root;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentRoot = contentRoot;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ExchangeTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExchangeTicketBinding bind(View rootView) {
    int id;
    // A break from any step jumps straight past the constructor to the error path, with id still
    // holding that step's id. For example, a missing toolbar leaves id equal to R.id.toolbar.
    missingId: {
      id = R.id.ablRescheduleTicketHeader;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clExchangeTicket;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.flContentRoot;
      FrameLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new ExchangeTicketBinding((RelativeLayout) rootView, appBar, coordinatorLayout,
          contentRoot, toolbar, title);
    }
    // The id is converted into its resource name, so the message points at the exact view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
