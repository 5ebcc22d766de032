/*
 * Binds the bottom-sheet filter layout, exposing a category list, a slide handle view, clear-all
 * and title text views and a separator under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind, which resolves the five children in a fixed order. Only when all are found
 * does the private constructor run, so every public field is non-null on a constructed instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBottomSheetFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final View slideBottomSheet;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparator;

  private FragmentBottomSheetFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategories, @NonNull View slideBottomSheet,
      @NonNull TextView tvClearAll, @NonNull TextView tvTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.rvCategories = rvCategories;
    this.slideBottomSheet = slideBottomSheet;
    this.tvClearAll = tvClearAll;
    this.tvTitle = tvTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false only supplies layout params. Attachment happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Break target for failed lookups. id always carries the ID of the last lookup tried, which on
    // the error path is the missing one.
    missingId: {
      id = R.id.rv_categories;
      RecyclerView rvCategories = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.slide_bottom_sheet;
      // slideBottomSheet and vSeparator are kept as plain View, so no cast is applied and a widget
      // of any type with these IDs is accepted.
      View slideBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (slideBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout. Any other type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentBottomSheetFiltersBinding((ConstraintLayout) rootView, rvCategories,
          slideBottomSheet, tvClearAll, tvTitle, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
