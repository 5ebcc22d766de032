/*
 * Binds the debug experiments fragment layout: a RelativeLayout holding apply and reset buttons, a
 * Compose-hosted search view, an action container and two RecyclerViews. inflate builds the tree
 * and hands the root to bind. bind resolves the six children by id in a fixed order and throws
 * naming the first id it cannot find. Only the three-argument inflate exists, so callers must
 * always pass a parent and an attach flag.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentDebugExperimentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatButton resetButton;

  /**
   * Hosts Compose content inside this view hierarchy; the binding only holds the reference, and
   * the caller must set its content.
   */
  @NonNull
  public final ComposeView searchView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final RecyclerView experimentsList;

  @NonNull
  public final RecyclerView featuresList;

  private FragmentDebugExperimentsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull AppCompatButton resetButton,
      @NonNull ComposeView searchView, @NonNull LinearLayout actionContainer,
      @NonNull RecyclerView experimentsList, @NonNull RecyclerView featuresList) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.searchView = searchView;
    this.actionContainer = actionContainer;
    this.experimentsList = experimentsList;
    this.featuresList = featuresList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugExperimentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching, if requested, happens through addView,
    // so bind always gets the layout's root.
    View root = inflater.inflate(R.layout.fragment_debug_experiments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugExperimentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Example: if btApply and btReset are found but compose_search_view is not, id still holds
    // compose_search_view at the break and the exception names it. The remaining three ids are
    // never looked up.
    missingId: {
      id = R.id.btApply;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btReset;
      AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.compose_search_view;
      ComposeView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.llActionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.rvExperimentsContainer;
      RecyclerView experimentsList = ViewBindings.findChildViewById(rootView, id);
      if (experimentsList == null) {
        break missingId;
      }

      id = R.id.rvFeaturesContainer;
      RecyclerView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentDebugExperimentsBinding((RelativeLayout) rootView, applyButton, resetButton,
          searchView, actionContainer, experimentsList, featuresList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
