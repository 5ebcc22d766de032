/*
 * Binds the views of a payment screen whose root is a FrameLayout. bind looks up thirteen children
 * by ID in a fixed order and, only if every one is found, returns an object that holds them as
 * final fields. Lookups stop at the first missing view, whose resource name goes into the thrown
 * NullPointerException. Several fields are filled from IDs with a different name, as noted on each
 * field.
 */
package app.viewbinding.payment;

import android.view.View;
import android.widget.FrameLayout;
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

public final class PaymentFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Found under the contentLayout ID.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * Kept as a plain View with no cast, so a view of any type with this ID is accepted.
   */
  @NonNull
  public final View separatorView;

  /**
   * Found under the detailsLayout ID.
   */
  @NonNull
  public final LinearLayout firstRow;

  /**
   * Also uncast, so its type is not checked.
   */
  @NonNull
  public final View divider;

  /**
   * Found under the middleContainer ID, which must be a LinearLayout here.
   */
  @NonNull
  public final LinearLayout secondRow;

  /**
   * Found under the secondDivider ID.
   */
  @NonNull
  public final View separatorTwo;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final POButton primaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found under the actionButton ID.
   */
  @NonNull
  public final POButton secondaryButton;

  @NonNull
  public final TextView messageView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PaymentFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final CircularProgressIndicator progressIndicator,
      @NonNull final ConstraintLayout headerLayout, @NonNull final ConstraintLayout bodyLayout,
      @NonNull final View separatorView, @NonNull final LinearLayout firstRow,
      @NonNull final View divider, @NonNull final LinearLayout secondRow,
      @NonNull final View separatorTwo, @NonNull final LinearLayout thirdRow,
      @NonNull final POButton primaryButton, @NonNull final NestedScrollView scrollView,
      @NonNull final POButton secondaryButton, @NonNull final TextView messageView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.separatorView = separatorView;
    this.firstRow = firstRow;
    this.divider = divider;
    this.secondRow = secondRow;
    this.separatorTwo = separatorTwo;
    this.thirdRow = thirdRow;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The nested checks run each lookup only after the previous one succeeded. findChildViewById
   * searches the descendants of rootView and returns null when nothing matches.
   */
  @NonNull
  public static PaymentFrameBinding bind(@NonNull final View rootView) {
    // Updated before each lookup, so after a failure it still holds the missing ID.
    int id;

    id = PaymentViewIds.progressIndicator;
    final var progressIndicator =
        (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
    if (progressIndicator != null) {
      id = PaymentViewIds.headerLayout;
      final var headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout != null) {
        id = PaymentViewIds.contentLayout;
        final var bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bodyLayout != null) {
          id = PaymentViewIds.separatorView;
          final var separatorView = ViewBindings.findChildViewById(rootView, id);
          if (separatorView != null) {
            id = PaymentViewIds.detailsLayout;
            final var firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow != null) {
              id = PaymentViewIds.divider;
              final var divider = ViewBindings.findChildViewById(rootView, id);
              if (divider != null) {
                id = PaymentViewIds.middleContainer;
                final var secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (secondRow != null) {
                  id = PaymentViewIds.secondDivider;
                  final var separatorTwo = ViewBindings.findChildViewById(rootView, id);
                  if (separatorTwo != null) {
                    id = PaymentViewIds.thirdRow;
                    final var thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (thirdRow != null) {
                      id = PaymentViewIds.primaryButton;
                      final var primaryButton =
                          (POButton) ViewBindings.findChildViewById(rootView, id);
                      if (primaryButton != null) {
                        id = PaymentViewIds.scrollView;
                        final var scrollView =
                            (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                          id = PaymentViewIds.actionButton;
                          final var secondaryButton =
                              (POButton) ViewBindings.findChildViewById(rootView, id);
                          if (secondaryButton != null) {
                            id = PaymentViewIds.messageView;
                            final var messageView =
                                (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (messageView != null) {
                              // Reached only when all thirteen lookups succeeded; the root must be
                              // a FrameLayout, or the cast throws ClassCastException.
                              return new PaymentFrameBinding((FrameLayout) rootView,
                                  progressIndicator, headerLayout, bodyLayout, separatorView,
                                  firstRow, divider, secondRow, separatorTwo, thirdRow,
                                  primaryButton, scrollView, secondaryButton, messageView);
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
    // Turns the ID into its full resource name, in package:type/entry form, so the message says
    // which view was missing.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
