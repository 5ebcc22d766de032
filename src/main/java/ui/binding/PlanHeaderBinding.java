/*
 * Binds the view_header_plan layout by inflating it directly into a caller-supplied parent, so the
 * parent itself serves as the root. bind then finds a ComposeView label container, an image view
 * and a title text view among the parent's children. It returns the binding, or throws with the
 * first missing id. There is no attachToParent flag and no unattached form.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlanHeaderBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever parent was passed in, not a view taken from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView cvHeaderLabelContainer;

  @NonNull
  public final ImageView ivCircleVideo;

  @NonNull
  public final AppCompatTextView tvPlanTitle;

  private PlanHeaderBinding(@NonNull View rootView,
      @NonNull ComposeView cvHeaderLabelContainer, @NonNull ImageView ivCircleVideo,
      @NonNull AppCompatTextView tvPlanTitle) {
    this.rootView = rootView;
    this.cvHeaderLabelContainer = cvHeaderLabelContainer;
    this.ivCircleVideo = ivCircleVideo;
    this.tvPlanTitle = tvPlanTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime. Without this check, a null parent would leave the
    // inflated views unattached and bind would then run on null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent,
    // which is why bind is given parent itself.
    inflater.inflate(R.layout.view_header_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static PlanHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_header_label_container;
      ComposeView cvHeaderLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvHeaderLabelContainer == null) {
        break missingId;
      }

      id = R.id.ivCircleVideo;
      ImageView ivCircleVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleVideo == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      AppCompatTextView tvPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTitle == null) {
        break missingId;
      }

      // rootView is passed uncast because any View may serve as this root.
      return new PlanHeaderBinding(rootView, cvHeaderLabelContainer, ivCircleVideo, tvPlanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
