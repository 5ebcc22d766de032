/*
 * Binds the views of a payment status screen. bind looks up thirteen children of a root View by ID
 * in a fixed order and, only when all are found, returns an object holding them. The first missing
 * view stops the lookups, and its resource name goes into a NullPointerException. It reads from
 * the same PaymentViewIds set as PaymentFrameBinding, but some fields take IDs with a different
 * name, as noted on each field.
 */
package app.viewbinding.payment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.calnedor.sdk.ui.shared.view.button.POButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lo0.PaymentViewIds;

public final class PaymentStatusBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Uncast, so any view type with this ID is accepted.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Found under the divider ID, not a separator ID.
   */
  @NonNull
  public final View separatorView;

  /**
   * Found under the middleContainer ID, so the view with that ID must be a FrameLayout in this
   * layout, or the cast fails.
   */
  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found under the actionButton ID.
   */
  @NonNull
  public final POButton payButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView messageView;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private PaymentStatusBinding(@NonNull final View rootView, @NonNull final ImageView imageView,
      @NonNull final View backgroundView,
      @NonNull final CircularProgressIndicator progressIndicator,
      @NonNull final ConstraintLayout contentLayout, @NonNull final LinearLayout detailsLayout,
      @NonNull final View separatorView, @NonNull final FrameLayout overlayLayout,
      @NonNull final ImageView logoView, @NonNull final TextView titleView,
      @NonNull final NestedScrollView scrollView, @NonNull final POButton payButton,
      @NonNull final ImageView statusIcon, @NonNull final TextView messageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.backgroundView = backgroundView;
    this.progressIndicator = progressIndicator;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.separatorView = separatorView;
    this.overlayLayout = overlayLayout;
    this.logoView = logoView;
    this.titleView = titleView;
    this.scrollView = scrollView;
    this.payButton = payButton;
    this.statusIcon = statusIcon;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup runs only after the previous one succeeded. findChildViewById searches the
   * descendants of rootView and returns null when no view has the ID.
   */
  @NonNull
  public static PaymentStatusBinding bind(@NonNull final View rootView) {
    // Updated before each lookup, so after a failure it names the view that was missing.
    int id;

    id = PaymentViewIds.imageView;
    final var imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (imageView != null) {
      id = PaymentViewIds.backgroundView;
      final var backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView != null) {
        id = PaymentViewIds.progressIndicator;
        final var progressIndicator =
            (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator != null) {
          id = PaymentViewIds.contentLayout;
          final var contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
          if (contentLayout != null) {
            id = PaymentViewIds.detailsLayout;
            final var detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout != null) {
              id = PaymentViewIds.divider;
              final var separatorView = ViewBindings.findChildViewById(rootView, id);
              if (separatorView != null) {
                id = PaymentViewIds.middleContainer;
                final var overlayLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (overlayLayout != null) {
                  id = PaymentViewIds.logoView;
                  final var logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                  if (logoView != null) {
                    id = PaymentViewIds.titleView;
                    final var titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                      id = PaymentViewIds.scrollView;
                      final var scrollView =
                          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                      if (scrollView != null) {
                        id = PaymentViewIds.actionButton;
                        final var payButton = (POButton) ViewBindings.findChildViewById(rootView, id);
                        if (payButton != null) {
                          id = PaymentViewIds.statusIcon;
                          final var statusIcon =
                              (ImageView) ViewBindings.findChildViewById(rootView, id);
                          if (statusIcon != null) {
                            id = PaymentViewIds.messageView;
                            final var messageView =
                                (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (messageView != null) {
                              // Reached only when all thirteen lookups succeeded; rootView is
                              // stored as given, with no cast.
                              return new PaymentStatusBinding(rootView, imageView, backgroundView,
                                  progressIndicator, contentLayout, detailsLayout, separatorView,
                                  overlayLayout, logoView, titleView, scrollView, payButton,
                                  statusIcon, messageView);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the missing ID into its full resource name, in package:type/entry form, for the
    // message.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
