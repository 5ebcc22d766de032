/*
 * Wraps a summary layout whose root is a ConstraintLayout and exposes its images, texts, Flow
 * helper and two Space views as fields. There is only bind here, so callers must already hold the
 * inflated root. bind looks up eight ids in order, throws naming the first one missing, and
 * otherwise builds the binding through the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.threeds.ViewIds;

public final class FlowSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from ViewIds.summaryImage, and text below from ViewIds.summaryText.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView text;

  @NonNull
  public final Space spaceStart;

  @NonNull
  public final Space spaceEnd;

  /**
   * Filled from ViewIds.secondaryImage; text2 and text3 come from ViewIds.secondaryText and
   * ViewIds.tertiaryText.
   */
  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Only stores the views; the non-null guarantee comes from the checks in bind.
   */
  public FlowSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull Flow flow, @NonNull TextView text, @NonNull Space spaceStart,
      @NonNull Space spaceEnd, @NonNull ImageView image2, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.image = image;
    this.flow = flow;
    this.text = text;
    this.spaceStart = spaceStart;
    this.spaceEnd = spaceEnd;
    this.image2 = image2;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowSummaryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw after this block, while id still holds the id that failed.
    missingId: {
      id = ViewIds.summaryImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.flow;
      // Flow is a helper view, so it is found by id and null-checked like the others.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ViewIds.summaryText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.spaceStart;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      id = ViewIds.spaceEnd;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = ViewIds.secondaryImage;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ViewIds.secondaryText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds.tertiaryText;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all eight lookups succeed.
      return new FlowSummaryBinding((ConstraintLayout) rootView, image, flow, text, spaceStart,
          spaceEnd, image2, text2, text3);
    }
    // Example: if both Space views are absent, id is ViewIds.spaceStart, because spaceStart is
    // checked before spaceEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
