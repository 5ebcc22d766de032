/*
 * Binds a layout that is a single RecyclerView. bind casts the root and stores it as both rootView
 * and recyclerView, so getRoot and the field return the same object. inflate creates the tree and
 * delegates to bind; there is no one-argument inflate.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class FragmentDebugTrackingBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDebugTrackingBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugTrackingBinding bind(@NonNull View rootView) {
    // Null is rejected with a plain message, because no lookup below would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself must be a RecyclerView; there is no child search by id.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentDebugTrackingBinding((RecyclerView) rootView, recyclerView);
  }
}
