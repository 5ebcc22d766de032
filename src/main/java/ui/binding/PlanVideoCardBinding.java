/*
 * Binds a plan video card whose view is supplied already inflated: there is no inflate method, so
 * callers pass an existing view to bind, which resolves six children by ID. Four are required and
 * stop binding with a NullPointerException when absent; getItCard and thumbnail are optional and
 * may be null. The root is kept as a plain View, so bind makes no cast and accepts any root type.
 */
package ui.binding;

import android.view.TextureView;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class PlanVideoCardBinding implements ViewBinding {
  private final View rootView;

  /**
   * Null when the view has no btGetIt child; callers must check before use.
   */
  public final CardView getItCard;

  public final CardView cardContainer;

  public final AppCompatImageView photo;

  /**
   * Null when ivThumbnail is absent; unlike the other fields it is never checked.
   */
  public final AppCompatImageView thumbnail;

  public final AppCompatTextView title;

  public final TextureView planVideo;

  private PlanVideoCardBinding(View rootView, CardView getItCard, CardView cardContainer,
      AppCompatImageView photo, AppCompatImageView thumbnail, AppCompatTextView title,
      TextureView planVideo) {
    this.rootView = rootView;
    this.getItCard = getItCard;
    this.cardContainer = cardContainer;
    this.photo = photo;
    this.thumbnail = thumbnail;
    this.title = title;
    this.planVideo = planVideo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PlanVideoCardBinding bind(View rootView) {
    int id;
    missingId: {
      // Optional view: may be null
      CardView getItCard = ViewBindings.findChildViewById(rootView, R.id.btGetIt);

      // id is only assigned for required views; the optional lookups pass their IDs straight in,
      // never break, and so never need to be reported.
      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Optional view: may be null
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.ivThumbnail);

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: with cardContainer and ivPhoto present but tvTitle absent, the break fires with
      // id equal to tvTitle, and the lookup here is never reached.
      id = R.id.vvPlanVideo;
      TextureView planVideo = ViewBindings.findChildViewById(rootView, id);
      if (planVideo == null) {
        break missingId;
      }

      return new PlanVideoCardBinding(rootView, getItCard, cardContainer, photo, thumbnail, title,
          planVideo);
    }
    // Reached only through a break; getResourceName turns the stored numeric ID into
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
