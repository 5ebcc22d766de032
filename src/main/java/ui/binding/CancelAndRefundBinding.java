/*
 * Binds an already inflated cancel-and-refund view; there is no inflate, so callers build the tree
 * themselves and pass it to bind. bind resolves ten children: a button, an image, a progress bar,
 * a container, a title and five step rows. It returns a binding only when all ten exist, otherwise
 * it throws naming the first absent one. The root is kept as a plain View without a cast, but it
 * must be a ViewGroup, since ViewBindings finds nothing below a view that has no children.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class CancelAndRefundBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns the caller's view exactly as it was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton cancelRefundButton;

  @NonNull
  public final LinearLayout stepFifth;

  @NonNull
  public final LinearLayout stepOne;

  @NonNull
  public final LinearLayout stepFour;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout cancelRefundContainer;

  @NonNull
  public final LinearLayout stepTwo;

  @NonNull
  public final LinearLayout stepThree;

  @NonNull
  public final AppCompatTextView titleText;

  private CancelAndRefundBinding(@NonNull View rootView,
      @NonNull AppCompatButton cancelRefundButton, @NonNull LinearLayout stepFifth,
      @NonNull LinearLayout stepOne, @NonNull LinearLayout stepFour,
      @NonNull AppCompatImageView ticketImage, @NonNull ProgressBar loadingBar,
      @NonNull LinearLayout cancelRefundContainer, @NonNull LinearLayout stepTwo,
      @NonNull LinearLayout stepThree, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cancelRefundButton = cancelRefundButton;
    this.stepFifth = stepFifth;
    this.stepOne = stepOne;
    this.stepFour = stepFour;
    this.ticketImage = ticketImage;
    this.loadingBar = loadingBar;
    this.cancelRefundContainer = cancelRefundContainer;
    this.stepTwo = stepTwo;
    this.stepThree = stepThree;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAndRefundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in id-name order, not step order: fifthStep, firstStep, fourthStep, secondStep,
    // thirdStep. If fifthStep and firstStep are both absent, the message names fifthStep, because
    // it is checked first.
    missingId: {
      id = R.id.btPerformCancelAndRefundButton;
      AppCompatButton cancelRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRefundButton == null) {
        break missingId;
      }

      id = R.id.fifthStep;
      LinearLayout stepFifth = ViewBindings.findChildViewById(rootView, id);
      if (stepFifth == null) {
        break missingId;
      }

      id = R.id.firstStep;
      LinearLayout stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.fourthStep;
      LinearLayout stepFour = ViewBindings.findChildViewById(rootView, id);
      if (stepFour == null) {
        break missingId;
      }

      id = R.id.ivCancelAndRefundTicketImage;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.rlCancelAndRefundContainer;
      LinearLayout cancelRefundContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelRefundContainer == null) {
        break missingId;
      }

      id = R.id.secondStep;
      LinearLayout stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.thirdStep;
      LinearLayout stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are positional, and the five step rows share the LinearLayout type, so swapping
      // two of them would still compile but store each row under the wrong field.
      return new CancelAndRefundBinding(rootView, cancelRefundButton, stepFifth, stepOne, stepFour,
          ticketImage, loadingBar, cancelRefundContainer, stepTwo, stepThree, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
