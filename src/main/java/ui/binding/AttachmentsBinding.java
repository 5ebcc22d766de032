/*
 * Wraps an inflated attachments layout so callers get typed references to its frame, tab
 * indicator, two text views and pager without repeated id lookups. bind resolves each child id in
 * a fixed order, and the first one absent stops it with an error naming that id; on success every
 * reference goes to the private constructor and is kept as a final field. The container field and
 * getRoot both hold the same view, the root itself.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalverex.fever.R;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AttachmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout attachmentsContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final AppCompatTextView attachmentsCount;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 pager;

  private AttachmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout attachmentsContainer, @NonNull RelativeLayout container,
      @NonNull TabLayout indicator, @NonNull AppCompatTextView attachmentsCount,
      @NonNull AppCompatTextView title, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.container = container;
    this.indicator = indicator;
    this.attachmentsCount = attachmentsCount;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; id always holds
    // the last id tried, so the message names the view that was missing rather than a later one.
    missingId: {
      id = R.id.flAttachments;
      FrameLayout attachmentsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, so a root that is not a
      // RelativeLayout fails here with a ClassCastException once the frame lookup has succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tlAttachmentsIndicator;
      TabLayout indicator = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvAttachments;
      AppCompatTextView attachmentsCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vpAttachments;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new AttachmentsBinding((RelativeLayout) rootView, attachmentsContainer, container,
          indicator, attachmentsCount, title, pager);
    }
    // Reached only through a break; for example, if tlAttachmentsIndicator is missing, id still
    // equals R.id.tlAttachmentsIndicator and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
