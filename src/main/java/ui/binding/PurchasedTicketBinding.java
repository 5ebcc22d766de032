/*
 * Binds a purchased-ticket view whose layout is inflated straight into a parent supplied by the
 * caller, so parent becomes the root returned by getRoot. The only inflate form needs a non-null
 * parent; it adds the layout's views and passes parent to bind. bind looks up seven children (a
 * HeaderStateView, two images and four text views) in a fixed order and builds the binding only
 * when all of them exist, so every public field is non-null afterwards.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.view.HeaderStateView;

public final class PurchasedTicketBinding implements ViewBinding {
  /**
   * Plain View because it is the view passed to bind, kept without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HeaderStateView hsContainer;

  @NonNull
  public final ImageView ivPurchasedTicketPlanImage;

  @NonNull
  public final ImageView ivPurchasedTicketPlanImageOverlay;

  @NonNull
  public final AppCompatTextView tvPurchasedTicketCount;

  @NonNull
  public final AppCompatTextView tvPurchasedTicketPlanDate;

  @NonNull
  public final AppCompatTextView tvPurchasedTicketPlanPlace;

  @NonNull
  public final AppCompatTextView tvPurchasedTicketPlanTitle;

  private PurchasedTicketBinding(@NonNull View rootView, @NonNull HeaderStateView hsContainer,
      @NonNull ImageView ivPurchasedTicketPlanImage,
      @NonNull ImageView ivPurchasedTicketPlanImageOverlay,
      @NonNull AppCompatTextView tvPurchasedTicketCount,
      @NonNull AppCompatTextView tvPurchasedTicketPlanDate,
      @NonNull AppCompatTextView tvPurchasedTicketPlanPlace,
      @NonNull AppCompatTextView tvPurchasedTicketPlanTitle) {
    this.rootView = rootView;
    this.hsContainer = hsContainer;
    this.ivPurchasedTicketPlanImage = ivPurchasedTicketPlanImage;
    this.ivPurchasedTicketPlanImageOverlay = ivPurchasedTicketPlanImageOverlay;
    this.tvPurchasedTicketCount = tvPurchasedTicketCount;
    this.tvPurchasedTicketPlanDate = tvPurchasedTicketPlanDate;
    this.tvPurchasedTicketPlanPlace = tvPurchasedTicketPlanPlace;
    this.tvPurchasedTicketPlanTitle = tvPurchasedTicketPlanTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasedTicketBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, and a break leaves it on the failed one. For example, if the
    // overlay image is absent, the lookup stops there and the count, date, place and title views
    // are never searched.
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      id = R.id.hsContainer;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at the assignment instead of reaching the null check.
      HeaderStateView hsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsContainer == null) {
        break missingId;
      }
      id = R.id.ivPurchasedTicketPlanImage;
      ImageView ivPurchasedTicketPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchasedTicketPlanImage == null) {
        break missingId;
      }
      id = R.id.ivPurchasedTicketPlanImageOverlay;
      ImageView ivPurchasedTicketPlanImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchasedTicketPlanImageOverlay == null) {
        break missingId;
      }
      id = R.id.tvPurchasedTicketCount;
      AppCompatTextView tvPurchasedTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedTicketCount == null) {
        break missingId;
      }
      id = R.id.tvPurchasedTicketPlanDate;
      AppCompatTextView tvPurchasedTicketPlanDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedTicketPlanDate == null) {
        break missingId;
      }
      id = R.id.tvPurchasedTicketPlanPlace;
      AppCompatTextView tvPurchasedTicketPlanPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedTicketPlanPlace == null) {
        break missingId;
      }
      id = R.id.tvPurchasedTicketPlanTitle;
      AppCompatTextView tvPurchasedTicketPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedTicketPlanTitle == null) {
        break missingId;
      }
      return new PurchasedTicketBinding(rootView, hsContainer, ivPurchasedTicketPlanImage,
          ivPurchasedTicketPlanImageOverlay, tvPurchasedTicketCount, tvPurchasedTicketPlanDate,
          tvPurchasedTicketPlanPlace, tvPurchasedTicketPlanTitle);
    }
    // For the error, the numeric ID is converted to its full resource name so the message
    // identifies the view. getResourceName throws Resources.NotFoundException if the ID is
    // unknown.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static PurchasedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated, since the views have nowhere
    // else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_purchased_ticket, parent);
    // Binding from parent, not from the inflater's return value, keeps getRoot pointing at the
    // container that now holds the ticket views.
    return bind(parent);
  }
}
