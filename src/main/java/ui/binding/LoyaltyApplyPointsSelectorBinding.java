/*
 * Binds the fragment_loyalty_apply_points_selector layout, whose LinearLayoutCompat root holds an
 * apply button, a RecyclerView of point steps, a title and a header separator. inflate builds and
 * optionally attaches the tree, then bind resolves the four children in order. A binding is
 * returned only if all four exist. The RecyclerView is handed out as found, with no adapter or
 * layout manager set here.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class LoyaltyApplyPointsSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatButton applyPointsButton;

  @NonNull
  public final RecyclerView pointsSteps;

  @NonNull
  public final AppCompatTextView clubTitle;

  @NonNull
  public final View headerSeparator;

  /**
   * Private, so a binding exists only after bind has located every view passed in.
   */
  private LoyaltyApplyPointsSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton applyPointsButton, @NonNull RecyclerView pointsSteps,
      @NonNull AppCompatTextView clubTitle, @NonNull View headerSeparator) {
    this.root = rootView;
    this.applyPointsButton = applyPointsButton;
    this.pointsSteps = pointsSteps;
    this.clubTitle = clubTitle;
    this.headerSeparator = headerSeparator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static LoyaltyApplyPointsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_loyalty_apply_points_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyApplyPointsSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set. For example, a missing rvPointsSteps is
    // reported by its own name even though btnApplyPoints was found first.
    missingId: {
      id = R.id.btnApplyPoints;
      AppCompatButton applyPointsButton = ViewBindings.findChildViewById(rootView, id);
      if (applyPointsButton == null) {
        break missingId;
      }

      id = R.id.rvPointsSteps;
      RecyclerView pointsSteps = ViewBindings.findChildViewById(rootView, id);
      if (pointsSteps == null) {
        break missingId;
      }

      id = R.id.tvFeverClubTitle;
      AppCompatTextView clubTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubTitle == null) {
        break missingId;
      }

      id = R.id.vHeaderSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat throws ClassCastException at this cast.
      return new LoyaltyApplyPointsSelectorBinding((LinearLayoutCompat) rootView, applyPointsButton,
          pointsSteps, clubTitle, headerSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
