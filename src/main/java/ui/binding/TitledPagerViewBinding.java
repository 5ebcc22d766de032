/*
 * Binds a title text and a ViewPager2 within a view tree the caller has already built. There are
 * no inflate methods, so the caller must pass a root to bind. The root is kept as a plain View,
 * but it must be a ViewGroup, since lookups under any other view find nothing.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalverex.fever.R;

public final class TitledPagerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2 itemsPager;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The parameters take titleView before itemsPager, the reverse of the field order; bind passes
   * them in this order.
   */
  private TitledPagerViewBinding(@NonNull View rootView, @NonNull AppCompatTextView titleView,
      @NonNull ViewPager2 itemsPager) {
    this.rootView = rootView;
    this.itemsPager = itemsPager;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings({"MissingPermission", "UsingDefaultJdkLocale"})
  public static TitledPagerViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // The title is looked up before the pager, so if both are missing the error names tvTitle.
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vpItems;
      ViewPager2 itemsPager = ViewBindings.findChildViewById(rootView, id);
      if (itemsPager == null) {
        break missingId;
      }

      // There is no cast: the root is stored as the View it was given.
      return new TitledPagerViewBinding(rootView, titleView, itemsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
