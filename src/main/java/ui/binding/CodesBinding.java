/*
 * Binds a codes layout with a full-screen button, tab indicator, code text and pager, all read
 * from a RelativeLayout root. bind looks up each id in turn, and the first missing one aborts with
 * a NullPointerException carrying its resource name. The container field is the root itself, so it
 * and getRoot return the same view.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalverex.fever.R;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton fullScreenButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final AppCompatTextView code;

  @NonNull
  public final ViewPager2 pager;

  private CodesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton fullScreenButton, @NonNull RelativeLayout container,
      @NonNull TabLayout indicator, @NonNull AppCompatTextView code, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.fullScreenButton = fullScreenButton;
    this.container = container;
    this.indicator = indicator;
    this.code = code;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btViewFullScreen;
      AppCompatButton fullScreenButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      // The root cast runs only after btViewFullScreen is found, so a missing button is reported
      // before a wrong root type would throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tlCodesIndicator;
      TabLayout indicator = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView code = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.vpCodes;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new CodesBinding((RelativeLayout) rootView, fullScreenButton, container, indicator,
          code, pager);
    }
    // Reached only through a break; the shared id variable makes the message name R.id.vpCodes
    // when, say, only the pager lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
