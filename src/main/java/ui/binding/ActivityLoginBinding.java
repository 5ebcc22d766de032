/*
 * Wraps the login screen layout so callers reach its background image, logo, button container,
 * disclaimer block, two text views and root through typed fields instead of repeated lookups. A
 * caller either uses inflate, which builds the view tree and passes it to bind, or calls bind on a
 * tree it already has. bind resolves every child once and hands them to the private constructor,
 * so a finished instance never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout llLoginButtons;

  @NonNull
  public final RelativeLayout rlDisclaimer;

  @NonNull
  public final AppCompatTextView text1gdpr;

  @NonNull
  public final AppCompatTextView tvTitlePager;

  @NonNull
  public final RelativeLayout vRoot;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivLoginLogo,
      @NonNull LinearLayout llLoginButtons, @NonNull RelativeLayout rlDisclaimer,
      @NonNull RelativeLayout vRoot, @NonNull AppCompatTextView text1gdpr,
      @NonNull AppCompatTextView tvTitlePager) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivLoginLogo = ivLoginLogo;
    this.llLoginButtons = llLoginButtons;
    this.rlDisclaimer = rlDisclaimer;
    this.vRoot = vRoot;
    this.text1gdpr = text1gdpr;
    this.tvTitlePager = tvTitlePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params generated from any container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only so it can build matching layout params, and attachment
    // is left to addView below. A non-null parent is therefore required whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path. id is assigned
    // before every lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLoginLogo;
      ImageView ivLoginLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.llLoginButtons;
      LinearLayout llLoginButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoginButtons == null) {
        break missingId;
      }

      id = R.id.rlDisclaimer;
      RelativeLayout rlDisclaimer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDisclaimer == null) {
        break missingId;
      }

      // vRoot is the root itself cast, not a child lookup, so vRoot and rootView always point to
      // the same RelativeLayout. A root of any other type throws ClassCastException here.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      id = R.id.text1gdpr;
      AppCompatTextView text1gdpr = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1gdpr == null) {
        break missingId;
      }

      id = R.id.tvTitlePager;
      AppCompatTextView tvTitlePager = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePager == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, ivBackground, ivLoginLogo,
          llLoginButtons, rlDisclaimer, vRoot, text1gdpr, tvTitlePager);
    }
    // getResourceName turns the integer ID into its package:type/entry name. For example, a layout
    // without the logo view stops at the second lookup and is reported by the name of
    // R.id.ivLoginLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
