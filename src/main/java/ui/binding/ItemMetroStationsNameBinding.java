/*
 * Binds a list item layout whose root is itself a TextView, so the binding's nameView and getRoot
 * return the same object and bind performs no child lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class ItemMetroStationsNameBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView nameView;

  private ItemMetroStationsNameBinding(TextView rootView, TextView nameView) {
    this.rootView = rootView;
    this.nameView = nameView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemMetroStationsNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_metro_stations_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMetroStationsNameBinding bind(View rootView) {
    // The explicit null check is needed because no child lookup would otherwise touch rootView;
    // without it, a null root would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the name text view itself.
    TextView nameView = (TextView) rootView;

    return new ItemMetroStationsNameBinding((TextView) rootView, nameView);
  }
}
