/*
 * Binds the feed legal-information view. inflate builds it from its layout without attaching,
 * optionally adds it to a parent, and bind then fetches the logo image, progress bar and legal
 * text by ID. The first missing view stops binding with a NullPointerException carrying that
 * view's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FeedLegalInfoBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView feverLogo;

  public final ProgressBar loader;

  public final AppCompatTextView legalInformationText;

  private FeedLegalInfoBinding(LinearLayoutCompat rootView, AppCompatImageView feverLogo,
      ProgressBar loader, AppCompatTextView legalInformationText) {
    this.rootView = rootView;
    this.feverLogo = feverLogo;
    this.loader = loader;
    this.legalInformationText = legalInformationText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * attach is passed as false to the inflater and the view is added manually, so bind always gets
   * the inflated root; parent may be null only when attachToParent is false.
   */
  public static FeedLegalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feed_legal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedLegalInfoBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one, so only the first absent
    // view is reported even if several are missing.
    missingId: {
      id = R.id.ivFeverLogo;
      AppCompatImageView feverLogo = ViewBindings.findChildViewById(rootView, id);
      if (feverLogo == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvLegalInformation;
      AppCompatTextView legalInformationText = ViewBindings.findChildViewById(rootView, id);
      if (legalInformationText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayoutCompat root; any other root type throws ClassCastException
      // here.
      return new FeedLegalInfoBinding((LinearLayoutCompat) rootView, feverLogo, loader,
          legalInformationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
