/*
 * Binds the city item layout, whose root is a SquareRelativeLayout, to four typed child views: two
 * images and two text views. inflate creates the tree and delegates to bind. bind resolves each id
 * in a fixed order and either returns a holder with all four views or throws at the first one that
 * is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.view.SquareRelativeLayout;

public final class CitySelectionBinding2 implements ViewBinding {
  private final SquareRelativeLayout root;

  public final ImageView cityImage;

  public final ImageView cityLayer;

  public final AppCompatTextView cityName;

  public final AppCompatTextView countryName;

  private CitySelectionBinding2(SquareRelativeLayout root, ImageView cityImage, ImageView cityLayer,
      AppCompatTextView cityName, AppCompatTextView countryName) {
    this.root = root;
    this.cityImage = cityImage;
    this.cityLayer = cityLayer;
    this.cityName = cityName;
    this.countryName = countryName;
  }

  @Override
  public SquareRelativeLayout getRoot() {
    return root;
  }

  public static CitySelectionBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_city_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CitySelectionBinding2 bind(View rootView) {
    int id;
    // The labeled block gives a single failure exit: each break skips the constructor call and
    // leaves id set to the view that was missing. For example, if ivCityImage and ivCityLayer are
    // found but tvCityName is not, id holds tvCityName's id, and its resource name ends up in the
    // message.
    missingId: {
      id = R.id.ivCityImage;
      ImageView cityImage = ViewBindings.findChildViewById(rootView, id);
      if (cityImage == null) {
        break missingId;
      }

      id = R.id.ivCityLayer;
      ImageView cityLayer = ViewBindings.findChildViewById(rootView, id);
      if (cityLayer == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      AppCompatTextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      AppCompatTextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      return new CitySelectionBinding2((SquareRelativeLayout) rootView, cityImage, cityLayer,
          cityName, countryName);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
